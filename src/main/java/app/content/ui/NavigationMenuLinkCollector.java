package app.content.ui;

import app.link.Link;

/**
 * Runs for each click on a menu link row and forwards the value of resolvedPage to onClick.
 */
@n4.e_2(c = "welbemex.kurogo.content.viewmodel.NavigationMenuLinkViewModelBinder$bind$1", f = "NavigationMenuLinkViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class NavigationMenuLinkCollector extends n4.g_2 implements u4.p_2 {
    public final NavigationMenuLinkViewModel viewModel;

    public NavigationMenuLinkCollector(NavigationMenuLinkViewModel viewModel, l4.e_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final l4.e_2 create(Object value, l4.e_2 continuation) {
        return new NavigationMenuLinkCollector(this.viewModel, continuation);
    }

    @Override
    public final Object f(Object value, Object continuation) {
        return ((NavigationMenuLinkCollector) this.create((h4.m_2) value, (l4.e_2) continuation)).invokeSuspend(h4.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        h4.i_2.b(value);
        // When resolvedPage yields null, the click is ignored and onClick is not called.
        Link page = (Link) this.viewModel.resolvedPage.a();
        if (page != null) {
            this.viewModel.onClick.invoke(page);
        }

        return h4.m_2.a;
    }
}
