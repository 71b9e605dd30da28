package app.content;

import app.stack.StackEvent;

import kotlin.jvm.functions.Function1;

/** Shows stack messages to the user. */
public final class MessagePresenter {
    public static void show(StackEvent.Message message, Function1 showToast) {
        showToast.invoke(message.resId);
    }
}
