package app.core

import android.os.Bundle
import app.wiring.AppComponents
import app.wiring.DependenciesHolder
import welbemex.kurogo.application.KurogoApplication

/** The app's services. */
class AppServices private constructor() {
    object Factory {
        /** The one container that DependenciesHolder hands out, initialised and started. */
        fun create(app: KurogoApplication, config: Bundle): AppComponents =
            DependenciesHolder.INSTANCE.getComponents(app).also {
                it.initialize()
                it.start()
            }
    }
}
