/*
 * A result callback with three roles chosen by kind. Kind 0 opens a PageRequest in the secondary
 * presenter. Kind 1 folds page hash response headers into the current ConfigStatus. The default
 * branch finds a tab's position by id. Kind 1 writes a new status into the sequencer's
 * responseState only when the current status is Ready and at least one recognised header is
 * present; the app-switch reset in AppSwitchHandler sets that same state to null.
 */
package app.wiring;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import app.api.ApiSequencer;
import app.api.ConfigStatus;
import app.presenter.ContentPresenter;
import app.request.PageRequest;
import app.tabbar.TabRepository;
import app.tabs.Tab;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class TabRequestHandler implements AppComponents.ResultCallback {
    public final int kind;

    public final AppContainer owner;


    public TabRequestHandler(AppContainer owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // Function1
    public final Object invoke(Object argument) {
        int position;
        switch (kind) {
            case 0:
                PageRequest pageRequest = (PageRequest) argument;
                Intrinsics.checkNotNullParameter(pageRequest, "it");
                // ViewBindingProvider kind 0 gives kind 0 to the secondary stack host;
                // ResponseHandler kind 0 shows requests in the same presenter but passes false.
                return this.owner.openRequest(pageRequest, new ShowSecondaryRef(1, this.owner.secondaryPresenter(), ContentPresenter.class, "show", "show(Lmodolabs/kurogo/content/ContentRequest;)V", 0), true);
            case 1:
                // Take the page hash headers (matched case-insensitively) and store them over the current config hashes.
                Map headers = (Map) argument;
                // Read before the headers are parsed, so the update builds on the status as it was
                // when the call began.
                ConfigStatus configStatus = (ConfigStatus) this.owner.apiSequencer().configState.getValue();
                // A null header map leaves the status unchanged and the branch returns Unit.
                if (headers != null) {
                    // The names are lower case so they match the keys lowered in the next loop.
                    Set headerNames = SetsKt.setOf(new String[]{"x-kurogo-page-navigationmenuapihash", "x-kurogo-page-usermenuapihash", "x-kurogo-page-siteconfigapihash", "x-kurogo-page-unreadmessagecount"});
                    LinkedHashMap lowerCaseHeaders = new LinkedHashMap(MapsKt.mapCapacity(headers.size()));
                    for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                        String name = (String) entry.getKey();
                        Locale locale = Locale.ENGLISH;
                        Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
                        // Locale.ENGLISH keeps the lowering free of locale rules such as the
                        // Turkish dotless i; when two names differ only in case, the one met later
                        // overwrites the earlier.
                        String lowerCaseName = name.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerCaseName, "toLowerCase(...)");
                        lowerCaseHeaders.put(lowerCaseName, entry.getValue());
                    }
                    LinkedHashMap pageHashHeaders = new LinkedHashMap();
                    for (Map.Entry entry : (Set<Map.Entry>) lowerCaseHeaders.entrySet()) {
                        // Keeps only the recognised names, in the order of the lowered map.
                        if (headerNames.contains((String) entry.getKey())) {
                            pageHashHeaders.put(entry.getKey(), entry.getValue());
                        }
                    }
                    LinkedHashMap headerValues = new LinkedHashMap(MapsKt.mapCapacity(pageHashHeaders.size()));
                    for (Map.Entry entry : (Set<Map.Entry>) pageHashHeaders.entrySet()) {
                        // Each header value is expected to be a list, and only its first element
                        // is kept; an empty list gives null.
                        headerValues.put(entry.getKey(), (String) CollectionsKt.firstOrNull((List) entry.getValue()));
                    }
                    // An empty map becomes null so that nothing is written when no recognised
                    // header was present.
                    if (headerValues.isEmpty()) {
                        headerValues = null;
                    }
                    if (headerValues != null) {
                        ConfigStatus.Ready updatedStatus;
                        if (configStatus instanceof ConfigStatus.Ready) {
                            ConfigStatus.Ready readyStatus = (ConfigStatus.Ready) configStatus;
                            String navigationMenuHash = (String) headerValues.get("x-kurogo-page-navigationmenuapihash");
                            // A missing or null header keeps the current hash. For example, with
                            // only the site-config header present, the navigation and user menu
                            // hashes carry over and only siteConfigHash changes.
                            String newNavigationMenuHash = navigationMenuHash == null ? readyStatus.navigationMenuHash : navigationMenuHash;
                            String userMenuHash = (String) headerValues.get("x-kurogo-page-usermenuapihash");
                            String newUserMenuHash = userMenuHash == null ? readyStatus.userMenuHash : userMenuHash;
                            String siteConfigHash = (String) headerValues.get("x-kurogo-page-siteconfigapihash");
                            String newSiteConfigHash = siteConfigHash == null ? readyStatus.siteConfigHash : siteConfigHash;
                            // id and label are copied from the current status unchanged.
                            updatedStatus = new ConfigStatus.Ready(readyStatus.id, newNavigationMenuHash, newUserMenuHash, newSiteConfigHash, readyStatus.label);
                        } else {
                            // A status that is not Ready, or null, gives no update, so the headers
                            // are dropped.
                            updatedStatus = null;
                        }
                        if (updatedStatus != null) {
                            ApiSequencer apiSequencer = this.owner.apiSequencer();
                            apiSequencer.getClass();
                            MutableStateFlow responseState = apiSequencer.responseState;
                            responseState.getClass();
                            responseState.setValue(updatedStatus);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // Position of the tab with this id, or null when there is none.
                String tabId = (String) argument;
                Intrinsics.checkNotNullParameter(tabId, "it");
                TabRepository tabRepository = (TabRepository) this.owner.tabRepository.getValue();
                tabRepository.getClass();
                // A null tab list is treated as empty, and the lookup then returns null.
                List tabs = (List) tabRepository.tabs.getValue();
                if (tabs == null) {
                    tabs = CollectionsKt.emptyList();
                }
                Iterator iterator = tabs.iterator();
                int index = 0;
                while (true) {
                    if (iterator.hasNext()) {
                        // areEqual does not throw when a tab id is null.
                        if (Intrinsics.areEqual(((Tab) iterator.next()).id, tabId)) {
                            position = index;
                            break;
                        }
                        index++;
                    } else {
                        position = -1;
                        break;
                    }
                }
                // Example: with tab ids [a, b, c] and id b, the loop stops at index 1 and returns
                // 1; an absent id leaves position at -1 and null is returned. Only the first
                // matching tab counts.
                return position >= 0 ? Integer.valueOf(position) : null;
        }
    }
}
