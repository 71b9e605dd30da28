package app.api;

/** An event from the site API that the container handles. */
public final class ApiEvent {
}
