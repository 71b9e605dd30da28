package app.settings;

/** A request from a page to open or read the settings. */
public final class SettingsRequest {
}
