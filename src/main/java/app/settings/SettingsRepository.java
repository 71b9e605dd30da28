package app.settings;

/** Settings that LinkHandler consults. */
public final class SettingsRepository {
}
