/*
 * Non-final callable reference that casts its receiver to AppContainer and its argument to
 * Integer, calls showToast, then returns Unit; SecondaryShowToastRef inherits this invoke
 * unchanged.
 */
package app.wiring;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** AppContainer.showToast. */
public class ShowToastRef extends AppContainer.Ref implements Function1 {
    public ShowToastRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object resId) {
        ((AppContainer) receiver).showToast((Integer) resId);
        return Unit.INSTANCE;
    }
}
