package app.content.ui;

import app.link.UrlLink;
import app.link.UrlLinkParser;

@n4.e_2(c = "welbemex.kurogo.content.viewmodel.MenuFooterViewModelBinder$bind$1$1", f = "MenuFooterViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class MenuFooterLinkResolver extends n4.g_2 implements u4.p_2 {
    public final MenuFooterViewModel viewModel;

    public MenuFooterLinkResolver(MenuFooterViewModel viewModel, l4.e_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final l4.e_2 create(Object value, l4.e_2 continuation) {
        return new MenuFooterLinkResolver(viewModel, continuation);
    }

    @Override
    public final Object f(Object value, Object continuation) {
        return ((MenuFooterLinkResolver) create((h4.m_2) value, (l4.e_2) continuation)).invokeSuspend(h4.m_2.a);
    }

    // Runs for each footer click. It does nothing when siteUrl is null or fails to parse, so
    // onLinkClick only receives a parsed UrlLink.
    @Override
    public final Object invokeSuspend(Object value) {
        h4.i_2.b(value);
        String url = viewModel.config.siteUrl;
        if (url != null) {
            UrlLink link = UrlLinkParser.parse(url);
            if (link != null) {
                viewModel.onLinkClick.invoke(link);
            }
        }

        return h4.m_2.a;
    }
}
