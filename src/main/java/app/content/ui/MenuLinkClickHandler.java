package app.content.ui;

import app.link.Link;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Opens a clicked menu link; one handler also serves as the footer's onLinkClick. */
public interface MenuLinkClickHandler extends Function1<Link, Unit> {
}
