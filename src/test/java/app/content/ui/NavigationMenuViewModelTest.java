package app.content.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.MenuFooter;
import app.api.MenuLink;
import app.api.SearchInput;
import app.toolbar.ToolbarState;
import kotlin.Unit;
import org.koin.core.context.GlobalContext;

@RunWith(RobolectricTestRunner.class)
public class NavigationMenuViewModelTest {
    private final NavigationMenuViewModel menu = new NavigationMenuViewModel(link -> Unit.INSTANCE, query -> { });

    private List<Class<?>> rowClasses() {
        List<Class<?>> classes = new ArrayList<>();
        for (ViewModel row : menu.items.getValue()) {
            classes.add(row.getClass());
        }
        return classes;
    }

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void rowsAreRebuiltWhenTheThemeOrTheSearchInputChanges() {
        menu.items.observeForever(rows -> { });
        menu.links.setValue(Arrays.asList(new MenuLink("h", "News", null, null, null, null), new MenuLink("a", "A", null, "https://example.com/a", null, null)));
        menu.footer.setValue(new MenuFooter(null, "Site", "https://example.com", null));
        menu.searchInput.setValue(new SearchInput("Find"));
        assertTrue("no rows before a theme", menu.items.getValue().isEmpty());

        menu.theme.setValue(MenuTestThemes.theme());
        assertEquals(Arrays.asList(SearchViewModel.class, SectionHeaderViewModel.class, NavigationMenuLinkViewModel.class, MenuFooterViewModel.class), rowClasses());
        assertEquals("Find", ((SearchViewModel) menu.items.getValue().get(0)).query);

        menu.searchInput.setValue(new SearchInput(null));
        assertEquals("", ((SearchViewModel) menu.items.getValue().get(0)).query);
    }

    @Test
    public void toolbarStateFollowsDarkModeAndExpandedAndAClickTogglesTheMenu() {
        menu.toolbar.observeForever(state -> { });
        menu.darkMode.setValue(Boolean.TRUE);
        ToolbarState state = menu.toolbar.getValue();
        assertFalse(state.getExpanded());
        assertTrue(state.getDarkMode());

        state.getOnClick().invoke();
        assertEquals(Boolean.TRUE, menu.expanded.getValue());
        assertTrue("expanded change republishes with the current dark mode", menu.toolbar.getValue().getExpanded() && menu.toolbar.getValue().getDarkMode());
    }
}
