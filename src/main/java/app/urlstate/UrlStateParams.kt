package app.urlstate

/** The state (page) a URL request opens. */
data class UrlStateParams(val stateName: String)
