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

/**
 * Kind 0 opens a request in the secondary presenter. Kind 1 applies page headers to the config
 * hashes. Any other kind looks up a tab's position.
 */
public final class TabRequestHandler implements AppComponents.ResultCallback {
    public final int $kind;

    public final AppContainer owner;


    public TabRequestHandler(AppContainer appContainer, int i) {
        this.$kind = i;
        this.owner = appContainer;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        int i;
        switch ($kind) {
            case 0:
                PageRequest pageRequest = (PageRequest) obj;
                Intrinsics.checkNotNullParameter(pageRequest, "it");
                return this.owner.openRequest(pageRequest, new ShowSecondaryRef(1, this.owner.secondaryPresenter(), ContentPresenter.class, "show", "show(Lmodolabs/kurogo/content/ContentRequest;)V", 0), true);
            case 1:
                // Take the page hash headers (matched case-insensitively) and store them over the current config hashes.
                Map map = (Map) obj;
                ConfigStatus configStatus = (ConfigStatus) this.owner.apiSequencer().configState.getValue();
                // A null header map is ignored, and the call then returns without changing
                // anything.
                if (map != null) {
                    Set headerNames = SetsKt.setOf(new String[]{"x-kurogo-page-navigationmenuapihash", "x-kurogo-page-usermenuapihash", "x-kurogo-page-siteconfigapihash", "x-kurogo-page-unreadmessagecount"});
                    LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(map.size()));
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        String str = (String) entry.getKey();
                        Locale locale = Locale.ENGLISH;
                        Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
                        // Locale.ENGLISH makes the lowercasing independent of the device locale,
                        // so the fixed header names still match. If two headers differ only in
                        // case, the later one overwrites the earlier.
                        String strLowerCase = str.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(strLowerCase, "toLowerCase(...)");
                        linkedHashMap.put(strLowerCase, entry.getValue());
                    }
                    LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                    for (Map.Entry entry2 : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                        if (headerNames.contains((String) entry2.getKey())) {
                            linkedHashMap2.put(entry2.getKey(), entry2.getValue());
                        }
                    }
                    LinkedHashMap linkedHashMap3 = new LinkedHashMap(MapsKt.mapCapacity(linkedHashMap2.size()));
                    for (Map.Entry entry3 : (Set<Map.Entry>) linkedHashMap2.entrySet()) {
                        // Each header value is cast to List, so a value of any other type fails
                        // here.
                        linkedHashMap3.put(entry3.getKey(), (String) CollectionsKt.firstOrNull((List) entry3.getValue()));
                    }
                    // If none of the four headers is present, the map is dropped and no state is
                    // written.
                    if (!(!linkedHashMap3.isEmpty())) {
                        linkedHashMap3 = null;
                    }
                    if (linkedHashMap3 != null) {
                        ConfigStatus.Ready updatedStatus;
                        // The hashes are updated only when the current status is Ready. For any
                        // other status nothing is written.
                        if (configStatus instanceof ConfigStatus.Ready) {
                            ConfigStatus.Ready readyStatus = (ConfigStatus.Ready) configStatus;
                            String navigationMenuHash = (String) linkedHashMap3.get("x-kurogo-page-navigationmenuapihash");
                            // A missing header keeps the current hash. The id and label are always
                            // carried over, and the unread message count is matched but never
                            // stored.
                            String newNavigationMenuHash = navigationMenuHash == null ? readyStatus.navigationMenuHash : navigationMenuHash;
                            String userMenuHash = (String) linkedHashMap3.get("x-kurogo-page-usermenuapihash");
                            String newUserMenuHash = userMenuHash == null ? readyStatus.userMenuHash : userMenuHash;
                            String siteConfigHash = (String) linkedHashMap3.get("x-kurogo-page-siteconfigapihash");
                            String newSiteConfigHash = siteConfigHash == null ? readyStatus.siteConfigHash : siteConfigHash;
                            updatedStatus = new ConfigStatus.Ready(readyStatus.id, newNavigationMenuHash, newUserMenuHash, newSiteConfigHash, readyStatus.label);
                        } else {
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
                String tabId = (String) obj;
                Intrinsics.checkNotNullParameter(tabId, "it");
                TabRepository tabRepository = (TabRepository) this.owner.tabRepository.getValue();
                tabRepository.getClass();
                List list = (List) tabRepository.tabs.getValue();
                if (list == null) {
                    // If the tab list has not been loaded yet (null), it is replaced before
                    // iterating, so the lookup does not throw.
                    list = CollectionsKt.emptyList();
                }
                Iterator it = list.iterator();
                int i2 = 0;
                while (true) {
                    if (it.hasNext()) {
                        // The first tab with a matching id wins. For example, with tab ids [a, b,
                        // a], "a" gives 0 and "c" gives null.
                        if (Intrinsics.areEqual(((Tab) it.next()).id, tabId)) {
                            i = i2;
                            break;
                        }
                        i2++;
                    } else {
                        i = -1;
                        break;
                    }
                }
                // The -1 that marks "not found" becomes null.
                Integer numValueOf = i >= 0 ? Integer.valueOf(i) : null;
                return numValueOf;
        }
    }
}
