package app.tabbar;

import androidx.lifecycle.MutableLiveData;

import app.tabs.Tab;

import java.util.List;

/** The tabs of the tab bar; null until they are loaded. */
public final class TabRepository {
    public final MutableLiveData<List<Tab>> tabs = new MutableLiveData<>();
}
