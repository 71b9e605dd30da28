package app.wiring;

/** Callback slots that BinderDependencies takes from the container. */
public interface AppComponent {
    /** Opens a URL for a binder (the container passes UrlOpener.open). */
    interface ActivityRouter {
    }

    /** Source of binder messages (the container passes its BinderMessageSource). */
    interface MessageSource {
    }
}
