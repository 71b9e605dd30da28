/*
 * A ButtonStateCollector for the close button: true shows it, false or null hides it.
 */
package app.content.ui;

import android.widget.ImageButton;

import kotlin.coroutines.Continuation;

public final class CloseButtonStateCollector extends ButtonStateCollector {
    public CloseButtonStateCollector(ImageButton button, Continuation<?> continuation) {
        super(button);
    }
}
