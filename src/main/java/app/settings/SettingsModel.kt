package app.settings

import android.os.Bundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/** Settings read from the app's manifest config. */
data class LoadedSettings(val values: Bundle)

/** Asks for the settings to be loaded (ComponentFactory case 5 sets [requested]). */
class SettingsController {
    val requested = MutableStateFlow(false)
}

/** A module's settings: [state] is null until [controller] asks for them, then LoadedSettings. */
class SettingsModel(config: Bundle) {
    val controller = SettingsController()
    val state: Flow<LoadedSettings?> = controller.requested.map { if (it) LoadedSettings(config) else null }
}
