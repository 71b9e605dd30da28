package app.api;

import app.convert.ConversionFunction;

/**
 * Saves every sites response to settings under "sitesResponseJson" as JSON, so later reads of that
 * key see the newest list.
 */
@n4.e_2(c = "welbemex.kurogo.api.updated.ApiSequencer$_sites$3", f = "ApiSequencer.kt", l = {}, m = "invokeSuspend")
public final class SitesCacheSuspend extends n4.g_2 implements u4.p_2 {
    public final ApiSequencer sequencer;
    public Object result;

    public SitesCacheSuspend(ApiSequencer apiSequencer, l4.e_2<? super SitesCacheSuspend> completion) {
        super(2, (l4.e_2) completion);
        this.sequencer = apiSequencer;
    }

    @Override
    public final l4.e_2<h4.m_2> create(Object obj, l4.e_2<?> completion) {
        SitesCacheSuspend sitesCacheSuspend = new SitesCacheSuspend(this.sequencer, (l4.e_2) completion);
        // invokeSuspend reads result as the SitesResponse, so result must be set before
        // invokeSuspend runs.
        sitesCacheSuspend.result = obj;
        return (l4.e_2<h4.m_2>) (l4.e_2) sitesCacheSuspend;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((SitesCacheSuspend) create((SitesResponse) obj, (l4.e_2) obj2)).invokeSuspend(h4.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h4.i_2.b(obj);
        SitesResponse sitesResponse = (SitesResponse) this.result;
        // Readers of the cached sites use this key, so renaming it orphans data that was already
        // stored.
        this.sequencer.getSettings().store("sitesResponseJson", sitesResponse, new ConversionFunction(1));
        return h4.m_2.a;
    }
}
