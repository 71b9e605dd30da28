/*
 * Keeps the locals of a suspended hello-request call on the sequencer, so the call can carry on at
 * the right step after each suspension point.
 */
package app.api;

import kotlin.coroutines.Continuation;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "welbemex.kurogo.api.updated.ApiSequencer", f = "ApiSequencer.kt", l = {529, 550, 558}, m = "doHelloRequest")
public final class DoHelloRequestContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ApiClient client;
    public Object request;
    public Object response;
    public PendingRequest session;
    public Object result;
    public int resumeState;
    public final ApiSequencer sequencer;

    public DoHelloRequestContinuation(ApiSequencer apiSequencer, Continuation<Object> completion) {
        super(completion);
        this.sequencer = apiSequencer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption rather than a fresh call.
        // runHelloRequest reads resumeState to tell the two apart.
        this.resumeState |= Integer.MIN_VALUE;
        return ApiSequencer.runHelloRequest(this.sequencer, null, null, this);
    }
}
