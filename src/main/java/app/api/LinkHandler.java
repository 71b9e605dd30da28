package app.api;

import app.routing.LinkRouter;
import app.settings.SettingsRepository;

/** Handles links in content, with the settings and the link router. */
public final class LinkHandler {
    public LinkHandler(SettingsRepository settingsRepository, LinkRouter linkRouter) {
    }
}
