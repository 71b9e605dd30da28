/*
 * Defines the contract the rest of the app uses to reach its shared wiring: lifecycle calls,
 * getters for controllers, stores, settings and flows, and three nested interfaces with no members
 * that serve only as type markers. DependenciesHolder hands out an AppContainer as this type.
 */
package app.wiring;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import config.ManifestConfig;

import app.content.ContentController;
import content.ContentLoader;
import content.ContentSettings;
import content.ContentStateStore;

import display.DisplayController;

import app.url.KgoUrl;

import navigation.Navigator;

import ui.UiController;

public interface AppComponents {
    void initialize();
    void start();
    KgoUrl getKgoUrl();
    void reset();
    ContentLoader getContentLoader();
    /**
     * The flow is mutable so holders can switch message badges on or off, and CoreComponentFactory
     * passes this same flow into BadgeRepository.
     */
    MutableStateFlow<Boolean> getMessageBadgeEnabled();
    void stop();
    DisplayController getDisplayController();
    ContentSettings getContentSettings();
    UiController getUiController();
    ContentController getContentController();
    ContentStateStore getContentStateStore();
    ManifestConfig getManifestConfig();
    Navigator getNavigator();
    MutableSharedFlow getStateFlow();

    /** Site API entry points (ApiSequencer appContext). */
    interface AppEndpoints {
    }

    /** Receives the headers of each API reply (ApiSequencer resultCallback). */
    interface ResultCallback extends Function1<Object, Object> {
    }

    /** Owner of the result callback. */
    interface Owner {
    }
}
