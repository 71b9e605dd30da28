/*
 * Reads the "unreadMessageCountState" param of each AppState and passes it on as an Int, or as
 * null when it is missing or not a number.
 */
package app.api

import app.state.AppState
import kotlinx.coroutines.flow.FlowCollector

class UnreadCountCollector<T>(
    val downstream: FlowCollector<Int?>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val count = (value as AppState).getParam("unreadMessageCountState")
        downstream.emit(count?.toIntOrNull())
    }
}
