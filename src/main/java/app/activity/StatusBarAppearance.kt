/*
 * Collects settings.state through LoadedSettingsFlow and, on every loaded-settings value, turns
 * off light status bar appearance on the activity's window. It suspends until that flow completes.
 */
package app.activity

import app.settings.SettingsModel

import androidx.core.view.WindowCompat

import welbemex.kurogo.activity.ModuleActivity

suspend fun clearLightStatusBars(settings: SettingsModel, activity: ModuleActivity) {
    LoadedSettingsFlow(settings.state).collect { _ ->
        with(activity) {
            // Keeps status bar appearance non-light.
            WindowCompat.getInsetsController(
                window, window.decorView
            ).let { controller ->
                controller.isAppearanceLightStatusBars = false
            }
        }
    }
}
