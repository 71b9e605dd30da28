package app.content.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Shows a toolbar button while its state is true and removes it otherwise. */
class ButtonStateCollector implements Function2<Boolean, Continuation<? super Unit>, Object> {
    public final View button;

    ButtonStateCollector(View button) {
        this.button = button;
    }

    @Override
    public Object invoke(Boolean shown, Continuation<? super Unit> continuation) {
        button.setVisibility(Boolean.TRUE.equals(shown) ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
