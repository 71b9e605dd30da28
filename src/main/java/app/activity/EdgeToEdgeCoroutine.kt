package app.activity

import app.settings.SettingsModel

import androidx.core.view.WindowCompat

import welbemex.kurogo.activity.ModuleActivity

suspend fun EdgeToEdgeCoroutine(settings: SettingsModel, activity: ModuleActivity) {
    // Runs on each loaded settings value and ignores the value itself.
    FilteredFlow(settings.state).collect { _ ->
        with(activity) {
            // Keeps status bar icons non-light.
            WindowCompat.getInsetsController(
                window, window.decorView
            ).let { controller ->
                controller.isAppearanceLightStatusBars = false
            }
        }
    }
}
