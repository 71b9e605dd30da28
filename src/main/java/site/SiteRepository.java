/*
 * Exposes the current site and its settings as public flows that other components collect. The
 * login, site, communicate, session and tab flows start as null until something sets them. The
 * badge config, badge switch and bookmarks are held as ready-made objects.
 */
package site;

import android.content.Context;

import app.api.LinkHandler;
import app.resources.ResourceProvider;
import app.wiring.AppSwitchHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import location.LocationService;

import network.NetworkStatus;

/** The current site and its settings, as state flows. */
public final class SiteRepository {
    /**
     * Each of these flows starts as null, so anything that collects them has to treat null as not
     * loaded yet.
     */
    public final MutableStateFlow loginSettings = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow siteValue = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow communicateSettings = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow sessionSettings = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow tabs = StateFlowKt.MutableStateFlow(null);
    /**
     * badgeSource and badgeSettings are Flows themselves, so they can be passed directly wherever
     * a Flow of badge configs or of the switch is taken.
     */
    public final BadgeSource badgeSource = new BadgeSource();
    public final BadgeSettings badgeSettings = new BadgeSettings();
    public final BookmarkSource bookmarks = new BookmarkSource();

    public SiteRepository(Context context, CoroutineScope scope, ResourceProvider resourceProvider, SiteProvider siteProvider, LocationService locationService, NetworkStatus networkStatus, MutableStateFlow locationState, MutableSharedFlow connectivityState, MutableSharedFlow foregroundState, Function2 createLocationRepository, LinkHandler linkHandler, AppSwitchHandler responseCache, Function1 requireInternetConnection, Function1 getToken) {
    }
}
