/*
 * Builds a new binder on each call: ToolbarBinder for kind 0 and
 * HomeActivitySectionHeaderViewBinder for any other kind, so every caller gets its own instance.
 */
package app.login;

import app.home.HomeActivitySectionHeaderViewBinder;
import app.toolbar.ToolbarBinder;

import kotlin.jvm.functions.Function0;

/**
 * Binder factories selected by kind.
 */
public final class ProviderFactory implements Function0 {
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override public Object invoke() {
        switch (kind) {
            case 0: {
                return new ToolbarBinder();
            }
            default: {
                return new HomeActivitySectionHeaderViewBinder();
            }
        }
    }
}
