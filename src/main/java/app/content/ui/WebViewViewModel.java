/*
 * View model for a web page. load sets loading and publishes a WebPage with the page id and
 * navigation. A collector of page, started in the constructor in viewModelScope, launches a
 * WebViewLoadingJob for each page value. Each updated-content request from the dependencies goes
 * to a PageLinkLoader as it arrives. JavaScript payloads pass through onPayload into a buffered
 * shared flow. The bridge is built lazily from the dependencies' pageLoader.
 */
package app.content.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.binding.ViewBindings;
import app.content.Navigation;
import app.updates.UpdatedContentMessageRequest;
import app.web.WebPage;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * A web page: the page it shows, a loading flag that clears once a page is present, the
 * payloads of its JavaScript bridge, and updated-content requests loaded as they come.
 */
public final class WebViewViewModel extends ViewModel {
    /**
     * Starts true, and load sets it true again before publishing each new page.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.TRUE);
    /**
     * Null until the first load.
     */
    public final MutableStateFlow<WebPage> page = StateFlowKt.MutableStateFlow(null);
    /**
     * No replay, a buffer of 16, and DROP_OLDEST: a payload sent while nothing collects is lost,
     * and with 16 pending, the oldest is dropped.
     */
    public final MutableSharedFlow<Object> payloads = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);
    /** The page's JavaScript bridge, made on first use. */
    public final Lazy bridge;

    public WebViewViewModel(BinderDependencies dependencies) {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Lazy, so pageLoader is not called until bridge is first read; the key is built from
        // viewModelScope's coroutine context.
        bridge = LazyKt.lazy(new WebViewPayloadLoader(dependencies, scope::getCoroutineContext, this));
        // Each page value launches a separate job in viewModelScope, and every job is cancelled
        // when the view model is cleared.
        ViewBindings.collect(page, scope, (webPage, continuation) ->
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WebViewLoadingJob(webPage, this, null)));
        ViewBindings.collect(dependencies.updatedContentMessageRequests, scope, (request, continuation) ->
                new PageLinkLoader(this, request).invoke());
    }

    public void load(String pageId, Navigation navigation) {
        // LiveData.setValue must run on the main thread, so load must be called there.
        loading.setValue(Boolean.TRUE);
        // A StateFlow skips a value equal to its current one, so whether reloading the same page
        // emits again depends on WebPage equality.
        page.setValue(new WebPage(pageId, navigation));
    }

    public void onPayload(Object payload) {
        // tryEmit returns at once, so onPayload can be called from non-suspending code.
        payloads.tryEmit(payload);
    }
}
