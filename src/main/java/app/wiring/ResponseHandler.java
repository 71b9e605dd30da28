package app.wiring;

import app.presenter.ContentPresenter;
import app.request.PageRequest;
import app.settings.SettingsUpdate;

/**
 * Kind 0 opens a page request in the secondary presenter. Any other kind takes a SettingsUpdate.
 */
public final class ResponseHandler implements u4.l_2 {
    public final int $kind;

    public final AppContainer owner;


    public ResponseHandler(AppContainer appContainer, int i) {
        this.$kind = i;
        this.owner = appContainer;
    }

    @Override // u4.l_2
    public final Object invoke(Object obj) {
        switch ($kind) {
            case 0:
                PageRequest pageRequest = (PageRequest) obj;
                v4.k_2.e(pageRequest, "it");
                // This is like TabRequestHandler kind 0, except that the last argument to
                // openRequest is false rather than true.
                return this.owner.openRequest(pageRequest, new AppContainer$ReplaceSecondaryRef(1, this.owner.secondaryPresenter(), ContentPresenter.class, "show", "show(Lmodolabs/kurogo/content/ContentRequest;)V", 0), false);
            default:
                SettingsUpdate settingsUpdate = (SettingsUpdate) obj;
                v4.k_2.e(settingsUpdate, "it");
                // The update runs in a task launched in owner.scope, and this call returns before
                // it finishes.
                E4.g_2.k(this.owner.scope, null, null, new SettingsUpdateTask(this.owner, settingsUpdate, null), 3);
                return h4.m_2.a;
        }
    }
}
