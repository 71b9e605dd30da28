package app.login;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class DefaultProvider implements KoinComponent {
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    /**
     * Each call delegates to KoinComponent's default getKoin() instead of keeping its own Koin reference.
     */
    @Override public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
