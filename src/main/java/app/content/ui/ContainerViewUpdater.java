/*
 * Called with a page View or null, it places the view in the container returned by
 * containerProvider. The container is emptied first, then shows the page or is hidden when the
 * page is null. A null container turns the call into a no-op, and the result is always Unit.
 */
package app.content.ui;

import android.view.View;
import android.view.ViewGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContainerViewUpdater implements Function1 {
    public final BinderDependencies dependencies;
    public final Function0 containerProvider;

    public ContainerViewUpdater(BinderDependencies dependencies, Function0 containerProvider) {
        this.dependencies = dependencies;
        this.containerProvider = containerProvider;
    }

    @Override
    public final Object invoke(Object page) {
        View pageView = (View) page;
        ViewGroup container = (ViewGroup) containerProvider.invoke();
        dependencies.getClass();
        if (container != null) {
            // Clearing before adding keeps at most one child, so repeated calls replace the shown
            // page instead of stacking pages.
            container.removeAllViews();
            if (pageView != null) {
                container.addView(pageView);
                container.setVisibility(View.VISIBLE);
            } else {
                container.setVisibility(View.GONE);
            }
        }
        return Unit.INSTANCE;
    }
}
