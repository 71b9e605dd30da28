/*
 * A ButtonStateCollector for the menu button: true shows it, false or null hides it.
 */
package app.content.ui;

import android.widget.ImageButton;

import kotlin.coroutines.Continuation;

public final class MenuButtonStateCollector extends ButtonStateCollector {
    public MenuButtonStateCollector(ImageButton button, Continuation<?> continuation) {
        super(button);
    }
}
