package app.payload;

/** What the page loader makes for a scope: the page's JavaScript bridge (app.javascript.JavaScriptBridge). */
public interface ScopedPayload {
}
