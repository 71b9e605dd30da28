package communicate;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

/** Communicate requests with the site's communicate settings. */
public final class CommunicateRepository {
    public CommunicateRepository(Flow settings, Function2 getRequest) {
    }
}
