package app.site

import app.api.ApiRequest
import kotlinx.coroutines.flow.MutableStateFlow

/** The latest site request, such as a locate-site request. */
class SiteRequestRepository {
    val requests = MutableStateFlow<ApiRequest?>(null)
}
