package app.menulinks;

import app.api.MenuLink;

/** Handles clicks on menu links. */
public final class MenuLinkHandler {
    public void onClickMenuLink(MenuLink link) {
    }
}
