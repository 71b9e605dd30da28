package app.lock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app-lock entries of the logged-in sessions, one per login token.
 */
public final class AppLockRepository {
    public final Map<String, AppLockEntry> entries = new LinkedHashMap<>();

    public synchronized void add(AppLockEntry entry) {
        entries.put(entry.token, entry);
    }

    public synchronized void remove(String token) {
        entries.remove(token);
    }

    /** How long a token's session stays unlocked, and the kind of lock. */
    public static final class AppLockEntry {
        public final String token;
        public final Long expiry;
        public final String appLockType;
        public final String appLockExtra;

        public AppLockEntry(String token, Long expiry, String appLockType, String appLockExtra) {
            this.token = token;
            this.expiry = expiry;
            this.appLockType = appLockType;
            this.appLockExtra = appLockExtra;
        }
    }
}
