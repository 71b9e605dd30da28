package app.content.ui;

import app.content.Navigation;
import app.updates.UpdatedContentMessageRequest;

public final class PageLinkLoader implements u4.a_2 {
    public final WebViewViewModel viewModel;
    public final UpdatedContentMessageRequest pageLink;

    public PageLinkLoader(WebViewViewModel viewModel, UpdatedContentMessageRequest pageLink) {
        this.viewModel = viewModel;
        this.pageLink = pageLink;
    }

    /**
     * Loads the requested page id into the web view model with default navigation. Nothing happens
     * until b() runs.
     */
    @Override
    public final Object b() {
        String pageId = pageLink.pageId;
        Navigation.Default mode = Navigation.Default.INSTANCE;
        viewModel.load(pageId, mode);
        return h4.m_2.a;
    }
}
