package app.content.ui

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import app.binding.ViewModelBinder
import app.content.Navigation
import app.content.ui.ToolbarViewModel.Action.BACK
import app.content.ui.ToolbarViewModel.Action.CLOSE
import app.content.ui.ToolbarViewModel.Action.MENU
import app.content.ui.ToolbarViewModel.Action.SEARCH
import app.databinding.PageBodyBinding
import app.databinding.PageContentBinding
import app.databinding.ToolbarBinding
import app.javascript.JavaScriptBridge
import app.scope.ScopeKey
import app.theme.ToolbarTheme
import app.updates.UpdatedContentMessageRequest
import app.wiring.DependenciesHolder
import app.wiring.PreferenceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welbemex.kurogo.content.viewbinding.BinderFactory

@RunWith(RobolectricTestRunner::class)
class PageScreenTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val toolbarTheme = ToolbarTheme(0xFFFFFFFF.toInt(), 0, 0, 0, 0xFF123456.toInt(), null)

    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
    }

    class Body : ViewModel()

    @Test
    fun pageInflatesItsBodyAndToolbarAndBindsEachWithItsRegisteredBinder() {
        val bound = mutableListOf<Pair<ViewBinding, ViewModel>>()
        val recorder = object : ViewModelBinder {
            override fun bind(scope: CoroutineScope, binding: ViewBinding, viewModel: ViewModel) {
                bound += binding to viewModel
            }
        }
        loadKoinModules(module { single { BinderFactory(mapOf(Body::class.java to { recorder }, ToolbarViewModel::class.java to { recorder })) } })
        val page = PageContentBinding.inflate(inflater, null, false)
        val body = Body()
        val toolbar = ToolbarViewModel(flowOf(toolbarTheme), emptyFlow())

        PageContentBinder().bind(scope, page, PageContentViewModel(body, toolbar, false))

        assertEquals(View.GONE, page.toolbarContainer.visibility)
        assertEquals(listOf(body, toolbar), bound.map { it.second })
        assertEquals(page.contentContainer.getChildAt(0), (bound[0].first as PageBodyBinding).root)
        assertEquals(page.toolbarContainer.getChildAt(0), (bound[1].first as ToolbarBinding).root)
    }

    @Test
    fun toolbarButtonsFollowTheirStatesAndTheirClicksReachTheViewModel() {
        val binding = ToolbarBinding.inflate(inflater, null, false)
        val toolbar = ToolbarViewModel(flowOf(toolbarTheme), emptyFlow())
        val actions = mutableListOf<ToolbarViewModel.Action>()
        scope.launch { toolbar.actions.collect { actions += it } }

        ToolbarButtonsBinder().bind(scope, binding, toolbar)
        toolbar.leftButtonState.value = false

        assertEquals(0xFF123456.toInt(), (binding.root.background as ColorDrawable).color)
        assertEquals(View.GONE, binding.leftButton.visibility)
        assertEquals(View.VISIBLE, binding.menuButton.visibility)
        listOf(binding.closeButton, binding.searchAnchor, binding.menuButton, binding.leftButton).forEach { it.performClick() }
        assertEquals(listOf(CLOSE, SEARCH, MENU, BACK), actions)
    }

    @Test
    fun containerShowsOnePageViewAndHidesWhenEmpty() {
        val container = FrameLayout(RuntimeEnvironment.getApplication())
        val dependencies = PreferenceProvider(DependenciesHolder.instance, 0).invoke() as BinderDependencies
        val updater = ContainerViewUpdater(dependencies) { container }
        updater.invoke(View(container.context))
        updater.invoke(View(container.context))
        assertEquals(1, container.childCount)
        assertEquals(View.VISIBLE, container.visibility)
        updater.invoke(null)
        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun webPageClearsLoadingLoadsUpdatedContentAndMakesItsJavaScriptBridge() {
        val container = DependenciesHolder.instance
        val dependencies = PreferenceProvider(container, 0).invoke() as BinderDependencies
        val web = WebViewViewModel(dependencies)

        web.load("home", Navigation.Default)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, web.loading.value)

        container.reloadEvents.tryEmit(UpdatedContentMessageRequest("news"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("news", web.page.value!!.pageId)

        assertTrue(web.bridge.value is JavaScriptBridge)
        val key = object : ScopeKey {
            override val coroutineContext = scope.coroutineContext
        }
        assertTrue(ThemedListMapper(1, dependencies, key).invoke(web) is JavaScriptBridge)
    }
}
