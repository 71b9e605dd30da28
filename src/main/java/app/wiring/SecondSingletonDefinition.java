package app.wiring;

import shared.SharedStore;

public final class SecondSingletonDefinition extends v4.l_2 implements u4.p_2 {
    public SecondSingletonDefinition(int i) {
        super(i);
    }

    /**
     * Builds a new SharedStore on every call. Reuse depends on how the definition is registered.
     */
    @Override
    public final Object f(Object obj, Object obj2) {
        B6.b_2 scope = (B6.b_2) obj;
        y6.a_2 it = (y6.a_2) obj2;
        v4.k_2.e(scope, "$this$single");
        v4.k_2.e(it, "it");
        return new SharedStore();
    }
}
