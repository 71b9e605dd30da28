/*
 * Applies each emitted ToolbarTheme to a ToolbarBinding: the root gets the theme's background
 * colour, and the left, close and menu buttons are tinted with the theme's text colour. Each value
 * returns Unit without suspending.
 */
package app.content.ui;

import app.databinding.ToolbarBinding;
import app.theme.ToolbarTheme;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Shows each toolbar appearance: the background, and the buttons tinted in the text colour. */
public final class ToolbarAppearanceCollector implements Function2<ToolbarTheme, Continuation<? super Unit>, Object> {
    public final ToolbarBinding binding;

    public ToolbarAppearanceCollector(ToolbarBinding binding, Continuation<?> continuation) {
        this.binding = binding;
    }

    @Override
    public Object invoke(ToolbarTheme theme, Continuation<? super Unit> continuation) {
        binding.root.setBackgroundColor(theme.background);
        // A single-colour filter tints the whole icon, so icons always match the text colour.
        binding.leftButton.setColorFilter(theme.text);
        binding.closeButton.setColorFilter(theme.text);
        binding.menuButton.setColorFilter(theme.text);
        return Unit.INSTANCE;
    }
}
