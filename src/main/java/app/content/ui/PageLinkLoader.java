package app.content.ui;

import app.content.Navigation;
import app.updates.UpdatedContentMessageRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PageLinkLoader implements Function0 {
    public final WebViewViewModel viewModel;
    public final UpdatedContentMessageRequest pageLink;

    public PageLinkLoader(WebViewViewModel viewModel, UpdatedContentMessageRequest pageLink) {
        this.viewModel = viewModel;
        this.pageLink = pageLink;
    }

    /**
     * Loads the requested page id into the web view model with default navigation. Nothing happens
     * until invoke() runs.
     */
    @Override
    public final Object invoke() {
        String pageId = pageLink.pageId;
        Navigation.Default mode = Navigation.Default.INSTANCE;
        viewModel.load(pageId, mode);
        return Unit.INSTANCE;
    }
}
