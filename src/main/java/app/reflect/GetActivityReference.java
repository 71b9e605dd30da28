/*
 * Wraps a bound reference to ActivityProvider.getActivity as a one-argument function, for code
 * that takes a Function1 yielding the activity.
 */
package app.reflect;

import app.activity.ActivityProvider;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** A function reference to ActivityProvider.getActivity; the trailing index is not used. */
public final class GetActivityReference extends FunctionReferenceImpl implements Function1 {
    public GetActivityReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int index) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object continuation) {
        // The single argument is passed on as getActivity's Continuation; an argument of any other
        // type fails the cast.
        return ((ActivityProvider) receiver).getActivity((Continuation) continuation);
    }
}
