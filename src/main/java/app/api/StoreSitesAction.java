/*
 * Suspend callback that saves a newly loaded SitesResponse into the sequencer's app settings under
 * "sitesResponseJson". create captures the response in a new instance, and invokeSuspend then
 * writes it, so each call stores one response.
 */
package app.api;

import app.convert.ConversionFunction;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "welbemex.kurogo.api.updated.ApiSequencer$_sites$3", f = "ApiSequencer.kt", l = {}, m = "invokeSuspend")
public final class StoreSitesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiSequencer sequencer;
    // Holds the value passed to create; invokeSuspend reads it back as the response to store.
    public Object result;

    public StoreSitesAction(ApiSequencer apiSequencer, Continuation<? super StoreSitesAction> completion) {
        super(2, (Continuation) completion);
        this.sequencer = apiSequencer;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A new instance per call gives each response its own result field, so overlapping calls
        // do not overwrite one another's value.
        StoreSitesAction storeSites = new StoreSitesAction(this.sequencer, (Continuation) completion);
        storeSites.result = value;
        return (Continuation) storeSites;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The value must be a SitesResponse or the cast throws ClassCastException.
        return ((StoreSitesAction) (Continuation) create((SitesResponse) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SitesResponse sitesResponse = (SitesResponse) this.result;
        // Stores the response with ConversionFunction(1) as the third argument. This step has no
        // suspension point, so it completes in one pass.
        this.sequencer.getAppSettingsValue().store("sitesResponseJson", sitesResponse, new ConversionFunction(1));
        return Unit.INSTANCE;
    }
}
