/*
 * Turns the body text of a site-config reply into a SiteConfigResponse. It parses the JSON, checks
 * it as a "siteconfig" reply, and builds a SiteTheme from the "theme" object, falling back to
 * resource defaults alone when that object is absent. It then reads the navbar image, the
 * navigation group links and two flags from "response". Default colors, dimensions and the nav
 * menu drawable come from the sequencer's resource provider. Each call parses the body afresh and
 * builds new theme objects.
 */
package app.api;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import app.resources.ResourceProvider;
import app.style.StyleParsing;
import app.theme.ContentTheme;
import app.theme.Insets;
import app.theme.ListStyle;
import app.theme.NavMenuTheme;
import app.theme.NavbarTheme;
import app.theme.SiteTheme;
import app.theme.TabBarTheme;
import app.theme.ToolbarTheme;
import app.util.JsonUtils;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SiteConfigMapper implements Function1 {
    /**
     * Source of the resource provider that supplies every default color, dimension and the nav
     * menu drawable.
     */
    public final ApiSequencer sequencer;

    public SiteConfigMapper(ApiSequencer sequencer) {
        this.sequencer = sequencer;
    }

    @Override
    public final Object invoke(Object argument) {
        // The argument must be a non-null String; a null throws before any parsing.
        String body = (String) argument;
        Intrinsics.checkNotNullParameter(body, "it");
        // The provider is read from the sequencer on every call, so changes to the sequencer's
        // provider take effect on the next mapping.
        ResourceProvider resourceProvider = sequencer.resourceProvider;
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        JsonNode parsed = JsonUtils.parse(body);
        // Validation runs before any field is read, using the request name "siteconfig".
        ApiResponse.Companion.validate(parsed, "siteconfig");
        JsonNode response = parsed.get("response");
        // A missing "response" object throws NullPointerException here, before any theme code
        // runs.
        Intrinsics.checkNotNull(response);
        JsonNode themeNode = response.get("theme");
        SiteTheme theme;
        // With a theme object, each value is looked up in the JSON with a resource color as its
        // fallback. Without one, the else branch uses resource defaults only and leaves both icon
        // styles null.
        if (themeNode != null) {
            // Reads "base_font_size" with 16 passed as both fallback arguments. The result feeds
            // both list styles and the SiteTheme.
            int baseFontSize = StyleParsing.parseInt(themeNode.get("base_font_size"), 16, 16);
            int defaultBodyBackground = resourceProvider.getColor(2131099683);
            // Jackson's findValue searches the whole theme subtree for the first matching field,
            // unlike get, which looks only at direct children.
            int bodyBackground = StyleParsing.parseColor(themeNode.findValue("body_background_color"), defaultBodyBackground);
            int defaultNavbarBackground = resourceProvider.getColor(2131099719);
            int defaultNavbarText = resourceProvider.getColor(2131099726);
            int defaultNavbarSecondary = resourceProvider.getColor(2131099720);
            // Each navbar color passes its own resource color to findColor as the default.
            int navbarBackground = StyleParsing.findColor(themeNode, defaultNavbarBackground, "navbar_background_color");
            int navbarText = StyleParsing.findColor(themeNode, defaultNavbarText, "navbar_text_color");
            int navbarSecondary = StyleParsing.findColor(themeNode, defaultNavbarSecondary, "navbar_secondary_color");
            String iconStyle = JsonUtils.getString("navbar_icon_style", themeNode);
            NavbarTheme navbarTheme = new NavbarTheme(navbarBackground, navbarText, navbarSecondary, iconStyle);
            int defaultTabBarBackground = resourceProvider.getColor(2131099727);
            int defaultTabBarBorder = resourceProvider.getColor(2131099731);
            int defaultTabBarItemSelected = resourceProvider.getColor(2131099730);
            int defaultTabBarItem = resourceProvider.getColor(2131099732);
            int defaultTabBarBadgeBackground = resourceProvider.getColor(2131099728);
            int defaultTabBarBadgeText = resourceProvider.getColor(2131099729);
            // These tab bar lookups pass two keys, a tab-bar-specific name and a more general one,
            // so the theme can supply either. The two badge colors accept only their own key.
            int tabBarBackground = StyleParsing.findColor(themeNode, defaultTabBarBackground, "tab_bar_background_color", "nonfocal_background_color");
            int tabBarBorder = StyleParsing.findColor(themeNode, defaultTabBarBorder, "tab_bar_border_color", "focal_border_color");
            int tabBarItemSelected = StyleParsing.findColor(themeNode, defaultTabBarItemSelected, "tab_bar_item_selected_color", "nonfocal_link_color");
            int tabBarItem = StyleParsing.findColor(themeNode, defaultTabBarItem, "tab_bar_item_color", "nonfocal_secondary_text_color");
            int tabBarBadgeBackground = StyleParsing.findColor(themeNode, defaultTabBarBadgeBackground, "tab_bar_badge_background_color");
            int tabBarBadgeText = StyleParsing.findColor(themeNode, defaultTabBarBadgeText, "tab_bar_badge_text_color");
            TabBarTheme tabBarTheme = new TabBarTheme(tabBarBackground, tabBarBorder, tabBarItemSelected, tabBarItem, tabBarBadgeBackground, tabBarBadgeText);
            // navMenuStyle and contentStyle come from identical calls on the same node and font
            // size, so both draw on the same theme keys.
            ListStyle navMenuStyle = ListStyle.Companion.fromJson(resourceProvider, themeNode, baseFontSize);
            int defaultNavMenuBackground = resourceProvider.getColor(2131099721);
            int navMenuBackground = StyleParsing.parseColor(themeNode.get("navmenu_list_background_color"), defaultNavMenuBackground);
            Drawable drawable = resourceProvider.getNavMenuBackground();
            // MULTIPLY tints the nav menu drawable by the parsed background color. The filter is
            // set on the drawable object returned by the provider.
            drawable.setColorFilter(new PorterDuffColorFilter(navMenuBackground, PorterDuff.Mode.MULTIPLY));
            int padding = resourceProvider.getDimension(2131361840);
            // The resource dimension fills the first and third inset values, and the literal 4
            // fills the second and fourth.
            Insets navMenuInsets = new Insets(padding, 4, padding, 4);
            // The nav menu theme takes the tinted drawable, the insets, then the list style
            // fields, with fontSize last. ContentTheme below takes fontSize before the text sizes,
            // so the two constructors order the same fields differently.
            NavMenuTheme navMenuTheme = new NavMenuTheme(drawable, navMenuInsets, navMenuStyle.padding, navMenuStyle.textColor,
                    navMenuStyle.secondaryTextColor, navMenuStyle.linkColor, navMenuStyle.borderColor, navMenuStyle.backgroundColor,
                    navMenuStyle.highlightColor, navMenuStyle.titleTextSize, navMenuStyle.subtitleTextSize, navMenuStyle.titleMargin,
                    navMenuStyle.subtitleMargin, navMenuStyle.fontSize);
            ListStyle contentStyle = ListStyle.Companion.fromJson(resourceProvider, themeNode, baseFontSize);
            ContentTheme contentTheme = new ContentTheme(contentStyle.padding, contentStyle.textColor, contentStyle.secondaryTextColor,
                    contentStyle.linkColor, contentStyle.borderColor, contentStyle.backgroundColor, contentStyle.highlightColor,
                    contentStyle.fontSize, contentStyle.titleTextSize, contentStyle.subtitleTextSize, contentStyle.titleMargin,
                    contentStyle.subtitleMargin);
            int defaultToolbarText = resourceProvider.getColor(2131099715);
            int defaultToolbarSelectedText = resourceProvider.getColor(2131099717);
            int defaultToolbarDisabledText = resourceProvider.getColor(2131099716);
            int defaultToolbarSecondaryText = resourceProvider.getColor(2131099718);
            int defaultToolbarBackground = resourceProvider.getColor(2131099719);
            // All four toolbar text colors read the same key, "navbar_text_color". They differ
            // only in the resource default each one passes.
            int toolbarText = StyleParsing.findColor(themeNode, defaultToolbarText, "navbar_text_color");
            int toolbarSelectedText = StyleParsing.findColor(themeNode, defaultToolbarSelectedText, "navbar_text_color");
            int toolbarDisabledText = StyleParsing.findColor(themeNode, defaultToolbarDisabledText, "navbar_text_color");
            int toolbarSecondaryText = StyleParsing.findColor(themeNode, defaultToolbarSecondaryText, "navbar_text_color");
            // The toolbar background and icon style reuse the navbar keys, repeating lookups
            // already made for the navbar theme.
            int toolbarBackground = StyleParsing.findColor(themeNode, defaultToolbarBackground, "navbar_background_color");
            String toolbarIconStyle = JsonUtils.getString("navbar_icon_style", themeNode);
            ToolbarTheme toolbarTheme = new ToolbarTheme(toolbarText, toolbarSelectedText, toolbarDisabledText, toolbarSecondaryText, toolbarBackground, toolbarIconStyle);
            theme = new SiteTheme(bodyBackground, baseFontSize, navbarTheme, tabBarTheme, navMenuTheme, contentTheme, toolbarTheme);
        } else {
            // With no theme object, every color comes from resources and the base font size is
            // fixed at 16.
            int bodyBackground = resourceProvider.getColor(2131099683);
            int navbarBackground = resourceProvider.getColor(2131099719);
            int navbarText = resourceProvider.getColor(2131099726);
            int navbarSecondary = resourceProvider.getColor(2131099720);
            NavbarTheme navbarTheme = new NavbarTheme(navbarBackground, navbarText, navbarSecondary, null);
            int tabBarBackground = resourceProvider.getColor(2131099727);
            int tabBarBorder = resourceProvider.getColor(2131099731);
            int tabBarItemSelected = resourceProvider.getColor(2131099730);
            int tabBarItem = resourceProvider.getColor(2131099732);
            int tabBarBadgeBackground = resourceProvider.getColor(2131099728);
            int tabBarBadgeText = resourceProvider.getColor(2131099729);
            TabBarTheme tabBarTheme = new TabBarTheme(tabBarBackground, tabBarBorder, tabBarItemSelected, tabBarItem, tabBarBadgeBackground, tabBarBadgeText);
            // The nav menu and content styles use their default builders here instead of JSON
            // parsing; content uses 16 as its font size.
            NavMenuTheme navMenuTheme = NavMenuTheme.Companion.defaults(resourceProvider);
            ListStyle contentStyle = ListStyle.Companion.defaults(resourceProvider, 16);
            ContentTheme contentTheme = new ContentTheme(contentStyle.padding, contentStyle.textColor, contentStyle.secondaryTextColor,
                    contentStyle.linkColor, contentStyle.borderColor, contentStyle.backgroundColor, contentStyle.highlightColor,
                    contentStyle.fontSize, contentStyle.titleTextSize, contentStyle.subtitleTextSize, contentStyle.titleMargin,
                    contentStyle.subtitleMargin);
            int toolbarText = resourceProvider.getColor(2131099715);
            int toolbarSelectedText = resourceProvider.getColor(2131099717);
            int toolbarDisabledText = resourceProvider.getColor(2131099716);
            int toolbarSecondaryText = resourceProvider.getColor(2131099718);
            int toolbarBackground = resourceProvider.getColor(2131099719);
            ToolbarTheme toolbarTheme = new ToolbarTheme(toolbarText, toolbarSelectedText, toolbarDisabledText, toolbarSecondaryText, toolbarBackground, null);
            theme = new SiteTheme(bodyBackground, 16, navbarTheme, tabBarTheme, navMenuTheme, contentTheme, toolbarTheme);
        }
        // These fields are read from "response" itself, not from under "theme".
        String navbarImage = JsonUtils.getString("navbarImage", response);
        JsonNode groupLinksNode = response.get("navigationGroupLinks");
        // "navigationGroupLinks" is required; if it is absent, this check throws
        // NullPointerException.
        Intrinsics.checkNotNullExpressionValue(groupLinksNode, "get(...)");
        // NodeMapper(1) turns each array element into a key-value pair, and the pairs are
        // collected into a map. With Kotlin's toMap, a repeated key keeps its last value.
        Map navigationGroupLinks = MapsKt.toMap((Iterable) JsonUtils.mapList(groupLinksNode, new NodeMapper(1)));
        Boolean hasNavigationBar = JsonUtils.getBoolean("siteHomeHasNavigationBar", response);
        // A null from getBoolean reads as false.
        boolean siteHomeHasNavigationBar = hasNavigationBar != null ? hasNavigationBar.booleanValue() : false;
        // Only an explicit TRUE turns the indicator on; null and false both give false.
        boolean showTestTargetIndicator = Intrinsics.areEqual(JsonUtils.getBoolean("showTestTargetIndicator", response), Boolean.TRUE);
        return new SiteConfigResponse(theme, navbarImage, navigationGroupLinks, siteHomeHasNavigationBar, showTestTargetIndicator);
    }
}
