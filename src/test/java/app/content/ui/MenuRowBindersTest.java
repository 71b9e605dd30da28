package app.content.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.MenuFooter;
import app.api.MenuLink;
import app.api.SearchInput;
import app.databinding.MenuFooterBinding;
import app.databinding.NavigationMenuLinkBinding;
import app.databinding.SearchBinding;
import app.databinding.SectionHeaderBinding;
import app.link.Link;
import app.link.UrlLink;
import app.theme.Theme;
import kotlin.Unit;
import org.koin.core.context.GlobalContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

@RunWith(RobolectricTestRunner.class)
public class MenuRowBindersTest {
    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light));
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
    private final Theme theme = MenuTestThemes.theme();
    private final List<String> opened = new ArrayList<>();
    private final MenuLinkClickHandler open = link -> {
        opened.add(((UrlLink) link).url);
        return Unit.INSTANCE;
    };

    @After
    public void tearDown() {
        CoroutineScopeKt.cancel(scope, null);
        GlobalContext.INSTANCE.stopKoin();
    }

    private NavigationMenuLinkBinding linkRow(MenuLink link) {
        NavigationMenuLinkBinding row = NavigationMenuLinkBinding.inflate(inflater, null, false);
        new NavigationMenuLinkViewBinder().bind(scope, row, new NavigationMenuLinkViewModel(link, theme, open));
        return row;
    }

    @Test
    public void linkRowShowsItsTextsAndAClickOpensItsLink() {
        NavigationMenuLinkBinding row = linkRow(new MenuLink("a", "Library", null, "https://example.com/library", "no icon", "Books"));
        assertEquals("Library", row.title.getText().toString());
        assertEquals(View.GONE, row.subtitle.getVisibility());
        assertEquals(View.GONE, row.icon.getVisibility());
        assertEquals("Books", row.icon.getContentDescription());
        assertEquals(theme.accentColor, row.title.getCurrentTextColor());
        assertEquals(theme.textSize, row.title.getTextSize(), 0f);
        assertEquals(theme.textSpacing.left, row.content.getPaddingLeft());

        row.root.performClick();
        assertEquals(Collections.singletonList("https://example.com/library"), opened);
    }

    @Test
    public void linkRowWithAnIconUsesTheIconSpacingAndIgnoresALinkThatDoesNotResolve() {
        NavigationMenuLinkBinding row = linkRow(new MenuLink("b", "Maps", "Campus", "campus maps", "file:///icons/maps.png", null));
        assertEquals(View.VISIBLE, row.subtitle.getVisibility());
        assertEquals(View.VISIBLE, row.icon.getVisibility());
        assertEquals(theme.iconSpacing.left, row.content.getPaddingLeft());

        row.root.performClick();
        assertTrue(opened.isEmpty());
    }

    @Test
    public void sectionHeaderShowsItsTitleOrElseTheSpacer() {
        SectionHeaderBinding titled = SectionHeaderBinding.inflate(inflater, null, false);
        new SectionHeaderViewBinder().bind(scope, titled, new SectionHeaderViewModel("News", theme));
        assertEquals(View.VISIBLE, titled.title.getVisibility());
        assertEquals(View.GONE, titled.sectionHeaderSpacer.getVisibility());
        assertEquals(3 * theme.headerSpacing.top, titled.title.getPaddingTop());
        assertEquals(theme.headerBackgroundColor, ((ColorDrawable) titled.root.getBackground()).getColor());

        SectionHeaderBinding untitled = SectionHeaderBinding.inflate(inflater, null, false);
        new SectionHeaderViewBinder().bind(scope, untitled, new SectionHeaderViewModel("", theme));
        assertEquals(View.GONE, untitled.title.getVisibility());
        assertEquals(View.VISIBLE, untitled.sectionHeaderSpacer.getVisibility());
    }

    @Test
    public void searchBoxIsThemedAndHandsSubmittedTextToTheMenu() {
        List<String> queries = new ArrayList<>();
        SearchBinding search = SearchBinding.inflate(inflater, null, false);
        new SearchViewBinder().bind(scope, search, new SearchViewModel(new SearchInput(null), theme, queries::add));
        assertEquals("", search.searchView.getQueryHint().toString());
        TextView text = search.searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        assertEquals(theme.textColor, text.getCurrentTextColor());
        assertEquals(theme.hintColor, text.getCurrentHintTextColor());

        search.searchView.setQuery("library", true);
        assertEquals(Collections.singletonList("library"), queries);
    }

    private MenuFooterViewModel footer(String siteUrl) {
        return new MenuFooterViewModel(new MenuFooterParams(new MenuFooter(null, "<b>Our site</b>", siteUrl, null), new MenuFooterColors(1, 2)), open);
    }

    @Test
    public void footerShowsItsHtmlInTheLinkColourAndAClickOpensTheSite() {
        MenuFooterBinding binding = MenuFooterBinding.inflate(inflater, null, false);
        new MenuFooterViewModelBinder().bind(scope, binding, footer("https://example.com"));
        assertEquals("Our site", binding.root.getText().toString());
        assertEquals(1, binding.root.getCurrentTextColor());

        binding.root.performClick();
        assertEquals(Collections.singletonList("https://example.com"), opened);
    }

    @Test
    public void footerWithoutASiteUrlUsesTheTextColourAndOneThatDoesNotParseOpensNothing() {
        assertEquals(2, footer(null).textColor);

        MenuFooterBinding binding = MenuFooterBinding.inflate(inflater, null, false);
        new MenuFooterViewModelBinder().bind(scope, binding, footer("our site"));
        assertEquals(1, binding.root.getCurrentTextColor());
        binding.root.performClick();
        assertTrue(opened.isEmpty());
    }
}
