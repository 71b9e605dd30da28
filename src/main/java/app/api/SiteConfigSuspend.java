package app.api;

/**
 * This suspend step runs after the site config loads. It has no side effects and returns unit.
 */
@n4.e_2(c = "welbemex.kurogo.api.updated.ApiSequencer$_siteConfig$2", f = "ApiSequencer.kt", l = {}, m = "invokeSuspend")
public final class SiteConfigSuspend extends n4.g_2 implements u4.p_2 {
    public SiteConfigSuspend(int arity, l4.e_2 completion) {
        super(arity, completion);
    }

    @Override
    public final l4.e_2<h4.m_2> create(Object obj, l4.e_2<?> completion) {
        // The incoming response is dropped here, so invokeSuspend never sees it.
        return (l4.e_2<h4.m_2>) (l4.e_2) new SiteConfigSuspend(2, completion);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((SiteConfigSuspend) create((SiteConfigResponse) obj, (l4.e_2) obj2)).invokeSuspend(h4.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h4.i_2.b(obj);
        return h4.m_2.a;
    }
}
