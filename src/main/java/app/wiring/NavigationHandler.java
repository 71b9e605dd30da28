package app.wiring;

import android.view.MenuItem;

import app.actions.UiAction;
import app.menu.MenuController;
import app.presenter.ContentPresenter;
import app.request.PageRequest;

/**
 * target must be an AppContainer for kinds 0 and 1 and a MenuController otherwise.
 */
public final class NavigationHandler implements u4.l_2 {
    public final int $kind;

    public final Object target;


    public NavigationHandler(Object obj, int i) {
        this.$kind = i;
        this.target = obj;
    }

    @Override // u4.l_2
    public final Object invoke(Object obj) {
        switch ($kind) {
            case 0: {
                AppContainer appContainer = (AppContainer) this.target;
                PageRequest pageRequest = (PageRequest) obj;
                v4.k_2.e(pageRequest, "it");
                // Opens the request through the main content presenter; the last argument is true.
                return appContainer.openRequest(pageRequest, new AppContainer$ShowContentRef(1, appContainer.contentPresenter(), ContentPresenter.class, "show", "show(Lmodolabs/kurogo/content/ContentRequest;)V", 0), true);
            }
            case 1: {
                AppContainer appContainer2 = (AppContainer) this.target;
                UiAction uiAction = (UiAction) obj;
                v4.k_2.e(uiAction, "it");
                appContainer2.dispatchAction(uiAction);
                return h4.m_2.a;
            }
            default:
                MenuController menuController = (MenuController) this.target;
                v4.k_2.e((MenuItem) obj, "it");
                menuController.onItemSelected.b();
                // onItemSelected runs and TRUE is returned whatever item was passed. The MenuItem
                // is only checked to be non-null.
                return Boolean.TRUE;
        }
    }
}
