package app.wiring;

import app.api.ApiEvent;
import app.request.PageRequest;

/**
 * Kind 0 takes an ApiEvent and returns right after launching a task in owner.scope. Any other kind
 * takes a PageRequest and returns the result of openRequest.
 */
public final class CallbackDispatcher implements u4.l_2 {
    public final int $kind;

    public final AppContainer owner;


    public CallbackDispatcher(AppContainer appContainer, int i) {
        this.$kind = i;
        this.owner = appContainer;
    }

    @Override // u4.l_2
    public final Object invoke(Object obj) {
        switch ($kind) {
            case 0:
                ApiEvent apiEvent = (ApiEvent) obj;
                v4.k_2.e(apiEvent, "it");
                E4.g_2.k(this.owner.scope, null, null, new AppContainer$ApiEventTask(this.owner, apiEvent, null), 3);
                return h4.m_2.a;
            default:
                PageRequest pageRequest = (PageRequest) obj;
                v4.k_2.e(pageRequest, "it");
                // No presenter callback is passed here; the last argument is true.
                return this.owner.openRequest(pageRequest, null, true);
        }
    }
}
