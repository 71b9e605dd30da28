package app.wiring;

import H4.b0_2;
import H4.g0_2;

import config.ManifestConfig;

import content.ContentController;
import content.ContentLoader;
import content.ContentSettings;
import content.ContentStateStore;

import display.DisplayController;

import kgourl.KgoUrl;

import navigation.Navigator;

import ui.UiController;

/**
 * Application-wide access point for controllers, content state and lifecycle. DependenciesHolder
 * hands out a single AppContainer through this interface.
 */
public interface AppComponents {
    void initialize();
    void start();
    KgoUrl getKgoUrl();
    void reset();
    ContentLoader getContentLoader();
    b0_2<Boolean> getMessageBadgeEnabled();
    void stop();
    DisplayController getDisplayController();
    ContentSettings getContentSettings();
    UiController getUiController();
    ContentController getContentController();
    ContentStateStore getContentStateStore();
    ManifestConfig getManifestConfig();
    Navigator getNavigator();
    g0_2 getStateFlow();
}
