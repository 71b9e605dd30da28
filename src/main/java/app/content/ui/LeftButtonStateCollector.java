/*
 * A ButtonStateCollector for the left button: true shows it, false or null hides it.
 */
package app.content.ui;

import android.widget.ImageButton;

import kotlin.coroutines.Continuation;

public final class LeftButtonStateCollector extends ButtonStateCollector {
    public LeftButtonStateCollector(ImageButton button, Continuation<?> continuation) {
        super(button);
    }
}
