package app.api;

import java.util.LinkedHashSet;

import app.content.ui.SectionHeaderViewBinder;
import app.navigation.NavigationRouter;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 returns a new set, kind 1 a new SectionHeaderViewBinder, and any other value a new NavigationRouter.
 */
public final class CollectionFactory implements Function0 {
    public final int kind;

    public CollectionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new LinkedHashSet();
            case 1:
                return new SectionHeaderViewBinder();
            default:
                return new NavigationRouter();
        }
    }
}
