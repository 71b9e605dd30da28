package app.entry

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.settings.SettingsModel
import kotlinx.coroutines.flow.MutableSharedFlow
import welbemex.kurogo.activity.ModuleActivity

/** Holds what EntryViewModel is built from (ComponentFactory's last case). */
class EntryViewModelFactory(
    val savedStateHandle: SavedStateHandle,
    val entryProvider: () -> SettingsModel,
)

/** The module entry that ModuleActivity shows: its settings, and the messages and commands it sends to the screen. */
class EntryViewModel(
    val savedStateHandle: SavedStateHandle,
    entryProvider: () -> SettingsModel,
) : ViewModel() {
    val settings = entryProvider()
    val events = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val commands = MutableSharedFlow<(ModuleActivity) -> Unit>(extraBufferCapacity = 8)
}
