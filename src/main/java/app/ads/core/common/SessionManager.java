/*
 * Gives each placement a random UUID session id, made on its first request and kept in memory, so
 * every later call for that placement returns the same id until the process ends.
 */
package app.ads.core.common;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One session id per placement for the life of the process.
 */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private final Map<String, String> sessions = new HashMap<>();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getSessionId(String placementId) {
        String sessionId = sessions.get(placementId);
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
            sessions.put(placementId, sessionId);
        }
        return sessionId;
    }
}
