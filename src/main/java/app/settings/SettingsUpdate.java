package app.settings;

/** A settings change sent by a page. */
public final class SettingsUpdate {
}
