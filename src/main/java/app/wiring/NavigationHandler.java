/*
 * Serves three callbacks, with the type of target depending on kind: kinds 0 and 1 expect an
 * AppContainer, and any other kind expects a MenuController. Kind 0 opens a PageRequest with the
 * primary presenter's show. Kind 1 dispatches a UiAction. The default runs the controller's
 * onItemSelected.
 */
package app.wiring;

import android.view.MenuItem;

import app.actions.UiAction;
import app.menu.MenuController;
import app.presenter.ContentPresenter;
import app.request.PageRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationHandler implements Function1 {
    public final int kind;

    public final Object target;


    public NavigationHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Function1
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0: {
                AppContainer appContainer = (AppContainer) this.target;
                PageRequest pageRequest = (PageRequest) argument;
                Intrinsics.checkNotNullParameter(pageRequest, "it");
                // ServiceProvider gives kind 0 to the primary stack host; the trailing true
                // matches TabRequestHandler kind 0, while ResponseHandler kind 0 passes false.
                return appContainer.openRequest(pageRequest, new AppContainer.ShowContentRef(1, appContainer.contentPresenter(), ContentPresenter.class, "show", "show(Lmodolabs/kurogo/content/ContentRequest;)V", 0), true);
            }
            case 1: {
                AppContainer appContainer = (AppContainer) this.target;
                UiAction uiAction = (UiAction) argument;
                Intrinsics.checkNotNullParameter(uiAction, "it");
                appContainer.dispatchAction(uiAction);
                return Unit.INSTANCE;
            }
            default:
                MenuController menuController = (MenuController) this.target;
                // The MenuItem is only null-checked; which item was chosen is not passed on to
                // onItemSelected.
                Intrinsics.checkNotNullParameter((MenuItem) argument, "it");
                menuController.onItemSelected.invoke();
                // Returning TRUE follows the Android menu listener rule that true means the
                // selection was handled.
                return Boolean.TRUE;
        }
    }
}
