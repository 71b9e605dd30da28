package badge;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

/** Badge counts, with the message-badge switch. */
public final class BadgeRepository {
    public BadgeRepository(Flow<Integer> badgeCount, MutableStateFlow<Boolean> badgeEnabled) {
    }
}
