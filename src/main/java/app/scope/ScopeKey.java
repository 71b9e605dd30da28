package app.scope;

import kotlinx.coroutines.CoroutineScope;

/** The scope a page payload lives in: a view model's scope, e.g. {@code viewModelScope::getCoroutineContext}. */
public interface ScopeKey extends CoroutineScope {
}
