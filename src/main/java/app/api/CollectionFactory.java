package app.api;

import java.util.LinkedHashSet;

import app.content.ui.HeaderBinder;
import app.navigation.NavigationRouter;

/**
 * Kind 0 returns a new set, kind 1 a new HeaderBinder, and any other value a new NavigationRouter.
 */
public final class CollectionFactory implements u4.a_2 {
    public final int kind;

    public CollectionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                return new LinkedHashSet();
            case 1:
                return new HeaderBinder();
            default:
                return new NavigationRouter();
        }
    }
}
