/*
 * Holds the site's look as immutable theme objects and derives their defaults from app resources.
 * ListStyle.defaults builds list colours and text sizes from a ResourceProvider, and
 * ListStyle.fromJson lays the theme's nonfocal colours over them. NavMenuTheme.defaults wraps the
 * list defaults with the menu background and insets, and Theme.of maps a nav menu theme onto the
 * colours and spacings of menu rows. siteThemes takes the theme from each site config reply and
 * skips any other value.
 */
package app.theme

import android.content.res.Resources
import android.graphics.drawable.Drawable
import app.R
import app.api.SiteConfigResponse
import app.resources.ResourceProvider
import app.style.StyleParsing
import com.fasterxml.jackson.databind.JsonNode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/** The site's look, built by SiteConfigMapper from the site configuration. */
class SiteTheme(
    @JvmField val bodyBackground: Int,
    @JvmField val baseFontSize: Int,
    @JvmField val navbar: NavbarTheme,
    @JvmField val tabBar: TabBarTheme,
    @JvmField val navMenu: NavMenuTheme,
    @JvmField val content: ContentTheme,
    @JvmField val toolbar: ToolbarTheme,
)

/** The theme of each site config reply of [settings] (ApiSequencer.settings). */
fun siteThemes(settings: Flow<*>): Flow<SiteTheme> = settings.filterIsInstance<SiteConfigResponse>().map { it.theme }

class NavbarTheme(@JvmField val background: Int, @JvmField val text: Int, @JvmField val secondary: Int, @JvmField val iconStyle: String?)

class TabBarTheme(
    @JvmField val background: Int,
    @JvmField val border: Int,
    @JvmField val itemSelected: Int,
    @JvmField val item: Int,
    @JvmField val badgeBackground: Int,
    @JvmField val badgeText: Int,
)

class ToolbarTheme(
    @JvmField val text: Int,
    @JvmField val selectedText: Int,
    @JvmField val disabledText: Int,
    @JvmField val secondaryText: Int,
    @JvmField val background: Int,
    @JvmField val icons: String?,
)

/** Padding or margins in pixels. */
open class Spacing(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)

/** The name SiteConfigMapper gives the nav menu's spacing. */
class Insets(left: Int, top: Int, right: Int, bottom: Int) : Spacing(left, top, right, bottom)

/** Colours and sizes of a list (the nav menu or the content); text sizes in pixels. */
data class ListStyle(
    @JvmField val padding: Spacing,
    @JvmField val textColor: Int,
    @JvmField val secondaryTextColor: Int,
    @JvmField val linkColor: Int,
    @JvmField val borderColor: Int,
    @JvmField val backgroundColor: Int,
    @JvmField val highlightColor: Int,
    @JvmField val titleTextSize: Float,
    @JvmField val subtitleTextSize: Float,
    @JvmField val titleMargin: Int,
    @JvmField val subtitleMargin: Int,
    @JvmField val fontSize: Int,
) {
    companion object {
        /** The defaults, with each colour the theme sets in its place. */
        fun fromJson(resources: ResourceProvider, theme: JsonNode, baseFontSize: Int): ListStyle {
            // Only the six colours are replaced, each from a single key; padding, text sizes,
            // margins and fontSize stay as the defaults give them. With "nonfocal_text_color":
            // "336699" the text colour becomes opaque #336699, while a missing, null or unparsable
            // value keeps the resource colour.
            val base = defaults(resources, baseFontSize)
            return base.copy(
                textColor = StyleParsing.findColor(theme, base.textColor, "nonfocal_text_color"),
                secondaryTextColor = StyleParsing.findColor(theme, base.secondaryTextColor, "nonfocal_secondary_text_color"),
                linkColor = StyleParsing.findColor(theme, base.linkColor, "nonfocal_link_color"),
                borderColor = StyleParsing.findColor(theme, base.borderColor, "nonfocal_border_color"),
                backgroundColor = StyleParsing.findColor(theme, base.backgroundColor, "nonfocal_background_color"),
                highlightColor = StyleParsing.findColor(theme, base.highlightColor, "nonfocal_highlight_color"),
            )
        }

        /** Titles at the base font size and subtitles two points smaller, scaled like sp. */
        fun defaults(resources: ResourceProvider, baseFontSize: Int): ListStyle {
            // The vertical padding is half the horizontal dimension, rounded down, so a dimension
            // of 15 gives 15, 7, 15, 7.
            val padding = resources.getDimension(R.dimen.navmenu_horizontal_padding)
            // The system-wide scaled density folds in the user's font scale: at 2.0 with a base of
            // 16, the title is 32 px and the subtitle 28 px.
            val scale = Resources.getSystem().displayMetrics.scaledDensity
            // Margins start at zero, and fontSize keeps the unscaled base size.
            return ListStyle(
                Spacing(padding, padding / 2, padding, padding / 2),
                resources.getColor(R.color.list_text),
                resources.getColor(R.color.list_secondary_text),
                resources.getColor(R.color.list_link),
                resources.getColor(R.color.list_border),
                resources.getColor(R.color.list_background),
                resources.getColor(R.color.list_highlight),
                baseFontSize * scale,
                (baseFontSize - 2) * scale,
                0,
                0,
                baseFontSize,
            )
        }
    }
}

/**
 * Built positionally, so callers must pass the arguments in this order; the list fields carry the
 * same names as ListStyle's.
 */
class NavMenuTheme(
    @JvmField val background: Drawable,
    @JvmField val insets: Insets,
    @JvmField val padding: Spacing,
    @JvmField val textColor: Int,
    @JvmField val secondaryTextColor: Int,
    @JvmField val linkColor: Int,
    @JvmField val borderColor: Int,
    @JvmField val backgroundColor: Int,
    @JvmField val highlightColor: Int,
    @JvmField val titleTextSize: Float,
    @JvmField val subtitleTextSize: Float,
    @JvmField val titleMargin: Int,
    @JvmField val subtitleMargin: Int,
    @JvmField val fontSize: Int,
) {
    companion object {
        /** The untinted menu background and the list defaults at font size 16. */
        fun defaults(resources: ResourceProvider): NavMenuTheme {
            // Uses a fixed base of 16 rather than a site value, so titles are 16 times
            // scaledDensity pixels.
            val list = ListStyle.defaults(resources, 16)
            // This is the same dimension as the list padding; the insets take it on the left and
            // right, with a fixed 4 pixels at the top and bottom.
            val padding = resources.getDimension(R.dimen.navmenu_horizontal_padding)
            return NavMenuTheme(
                resources.getNavMenuBackground(), Insets(padding, 4, padding, 4), list.padding, list.textColor, list.secondaryTextColor,
                list.linkColor, list.borderColor, list.backgroundColor, list.highlightColor, list.titleTextSize, list.subtitleTextSize,
                list.titleMargin, list.subtitleMargin, list.fontSize,
            )
        }
    }
}

/**
 * Unlike ListStyle, fontSize comes before the text sizes here, so positional construction must
 * follow this order.
 */
class ContentTheme(
    @JvmField val padding: Spacing,
    @JvmField val textColor: Int,
    @JvmField val secondaryTextColor: Int,
    @JvmField val linkColor: Int,
    @JvmField val borderColor: Int,
    @JvmField val backgroundColor: Int,
    @JvmField val highlightColor: Int,
    @JvmField val fontSize: Int,
    @JvmField val titleTextSize: Float,
    @JvmField val subtitleTextSize: Float,
    @JvmField val titleMargin: Int,
    @JvmField val subtitleMargin: Int,
)

/** The nav menu's rows: colours, text sizes in pixels, and the spacing of icon rows, text rows and headers. */
class Theme(
    @JvmField val backgroundColor: Int,
    @JvmField val pressedColor: Int,
    @JvmField val accentColor: Int,
    @JvmField val textColor: Int,
    @JvmField val subtitleColor: Int,
    @JvmField val hintColor: Int,
    @JvmField val headerBackgroundColor: Int,
    @JvmField val textSize: Float,
    @JvmField val subtitleTextSize: Float,
    @JvmField val iconSpacing: Spacing,
    @JvmField val textSpacing: Spacing,
    @JvmField val headerSpacing: Spacing,
) {
    companion object {
        /** Link titles in the link colour; an icon row leaves its left padding to the icon's margin. */
        @JvmStatic
        fun of(menu: NavMenuTheme): Theme {
            // Menu colours map by role: pressed is the highlight colour, accent the link colour,
            // both subtitle and hint the secondary text colour, and the header background the
            // border colour.
            val padding = menu.padding
            // Icon rows copy the menu padding with left set to 0, text rows use it as it is, and
            // headers use the menu insets; with padding 16, 8, 16, 8 an icon row gets 0, 8, 16, 8.
            return Theme(
                menu.backgroundColor, menu.highlightColor, menu.linkColor, menu.textColor, menu.secondaryTextColor,
                menu.secondaryTextColor, menu.borderColor, menu.titleTextSize, menu.subtitleTextSize,
                Spacing(0, padding.top, padding.right, padding.bottom), padding, menu.insets,
            )
        }
    }
}
