package app.init

import app.api.ApiClient
import app.api.ApiSequencer
import app.api.AppSettings

/** Kind 1 builds the sequencer's ApiClient, kind 2 its AppSettings. */
class SettingsFactory(private val sequencer: ApiSequencer, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> ApiClient(sequencer.getAppSettingsValue())
        else -> AppSettings(sequencer.context)
    }
}
