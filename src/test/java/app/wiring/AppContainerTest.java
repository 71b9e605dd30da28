/*
 * Tests AppContainer, built fresh from the Robolectric application for each test. After each test
 * it is stopped and Koin's global context is stopped, so the next container can start it again.
 * Most tests call small handler objects with the container and a kind number, then check where the
 * request landed. It may land in the main presenter's shown value, the secondary presenter's, or
 * the top entry of the content controller's stack. When a handler's effect arrives through the
 * main looper, the test idles the looper before asserting.
 */
package app.wiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import app.actions.UiAction;
import app.content.ContentAction;
import app.content.ContentRequest;
import app.menu.MenuController;
import app.request.PageRequest;
import app.settings.SettingsUpdate;
import app.stack.StackEvent;
import app.util.StackUtils;

import badge.BadgeConfig;

import kotlin.Pair;
import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import welbemex.kurogo.application.KurogoApplication;

@RunWith(RobolectricTestRunner.class)
public class AppContainerTest {
    private KurogoApplication app;
    private AppContainer container;

    @Before
    public void setUp() {
        app = (KurogoApplication) RuntimeEnvironment.getApplication();
        container = new AppContainer(app);
    }

    @After
    public void tearDown() {
        container.stop();
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Reads the content request of the top entry in the controller's current stack state.
     */
    private static ContentRequest top(AppContainer container) {
        return StackUtils.topEntry(container.contentController().state.getValue()).request.content;
    }

    @Test
    public void holderHandsOutOneContainerThatBuildsEachComponentOnce() {
        // Clearing the singleton makes the holder build a new container for this test.
        DependenciesHolder.instance = null;
        AppComponents components = DependenciesHolder.INSTANCE.getComponents(app);
        // A second call returns the same components and does not build again.
        assertSame(components, DependenciesHolder.INSTANCE.getComponents(app));
        AppContainer shared = (AppContainer) components;
        // Both accessors return one presenter instance, and repeated controller lookups return one
        // controller.
        assertSame(shared.contentPresenter(), shared.getContentPresenter());
        assertSame(shared.getContentController(), shared.getContentController());
        assertNotSame(shared.contentPresenter(), shared.secondaryPresenter());
    }

    @Test
    public void startedContainerShowsATabRequestOnceItsTabIsSelected() {
        container.start();
        ContentRequest request = new ContentRequest("https://site/tab");
        container.tabState().tabRequests.setValue(new Pair<>(1, request));
        ShadowLooper.idleMainLooper();
        // A request for tab 1 stays hidden while that tab is not selected.
        assertNull(container.contentPresenter().shown.getValue());
        container.tabState().selected.setValue(1);
        ShadowLooper.idleMainLooper();
        // Selecting tab 1 shows the queued request once the looper runs.
        assertSame(request, container.contentPresenter().shown.getValue());
    }

    @Test
    public void pageRequestsOpenInTheMainOrSecondaryPresenter() {
        PageRequest main = new PageRequest(new ContentRequest("https://site/main"));
        PageRequest secondary = new PageRequest(new ContentRequest("https://site/secondary"));
        PageRequest callback = new PageRequest(new ContentRequest("https://site/callback"));
        // Kind 0 of NavigationHandler and of TabRequestHandler, and kind 1 of CallbackDispatcher,
        // each send their request to a different target, checked below.
        new NavigationHandler(container, 0).invoke(main);
        new TabRequestHandler(container, 0).invoke(secondary);
        new CallbackDispatcher(container, 1).invoke(callback);
        assertSame(main.content, container.contentPresenter().shown.getValue());
        assertSame(secondary.content, container.secondaryPresenter().shown.getValue());
        assertSame(callback.content, top(container));
    }

    @Test
    public void actionsReachThePresenterOrTheController() {
        ContentRequest toPresenter = new ContentRequest("https://site/presenter");
        ContentRequest toController = new ContentRequest("https://site/controller");
        ContentRequest opened = new ContentRequest("https://site/opened");
        // With the flag true, ContentEventHandler sends the action's request to the main
        // presenter. NavigationHandler kind 1, given false, pushes it onto the controller's stack.
        new ContentEventHandler(container).invoke(new UiAction(new ContentAction(toPresenter), true));
        new NavigationHandler(container, 1).invoke(new UiAction(new ContentAction(toController), false));
        assertSame(toPresenter, container.contentPresenter().shown.getValue());
        assertSame(toController, top(container));
        // Kind 2 reaches the stack only after the main looper runs.
        new ContentRequestDispatcher(container, 2).invoke(opened);
        ShadowLooper.idleMainLooper();
        assertSame(opened, top(container));
    }

    @Test
    public void messagesBecomeToastsAndUpdatesRunInTheScope() {
        // A message event with a string resource is shown as a toast of that string.
        new ContentRequestDispatcher(container, 0).invoke(new StackEvent.Message(android.R.string.ok));
        assertEquals(app.getString(android.R.string.ok), ShadowToast.getTextOfLatestToast());
        SettingsUpdate update = new SettingsUpdate();
        // Kind 1 emits the update into the container's scope, so it appears in the bridge events'
        // replay cache after the looper runs.
        new ResponseHandler(container, 1).invoke(update);
        ShadowLooper.idleMainLooper();
        assertTrue(container.bridgeEvents.getReplayCache().contains(update));
    }

    @Test
    public void menuSelectionRunsTheMenuAction() {
        MenuController menu = new MenuController();
        boolean[] ran = {false};
        menu.onItemSelected = () -> {
            ran[0] = true;
            return Unit.INSTANCE;
        };
        // Returns TRUE, marking the menu item as handled, after running the controller's selection
        // callback.
        assertEquals(Boolean.TRUE, new NavigationHandler(menu, 2).invoke(new RoboMenuItem()));
        assertTrue(ran[0]);
    }

    @Test
    public void badgeIsHiddenWhenBadgesAreOff() {
        BadgeConfig shown = new BadgeConfig() { };
        // With badges on, the config passes through unchanged; with them off, it becomes Hidden.
        assertSame(shown, new MessageBadgeConfigTransform(3, null).invoke(shown, true, null));
        assertSame(BadgeConfig.Hidden.INSTANCE, new MessageBadgeConfigTransform(3, null).invoke(shown, false, null));
    }

    @Test
    public void finishButtonClosesTheDialogAndTheActivity() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        boolean[] dismissed = {false};
        DialogInterface dialog = new DialogInterface() {
            @Override
            public void cancel() {
            }

            @Override
            public void dismiss() {
                dismissed[0] = true;
            }
        };
        // The positive button dismisses the dialog and finishes the activity.
        new FinishOnClickListener(activity).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(dismissed[0]);
        assertTrue(activity.isFinishing());
    }
}
