package app.content.ui;

import androidx.lifecycle.ViewModel;

/** A page screen: its body's view model, its toolbar's, and whether the toolbar shows. */
public final class PageContentViewModel extends ViewModel {
    public final ViewModel body;
    public final ToolbarViewModel toolbar;
    public final boolean showToolbar;

    public PageContentViewModel(ViewModel body, ToolbarViewModel toolbar, boolean showToolbar) {
        this.body = body;
        this.toolbar = toolbar;
        this.showToolbar = showToolbar;
    }
}
