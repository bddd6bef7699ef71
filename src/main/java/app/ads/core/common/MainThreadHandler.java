/*
 * Runs posted tasks on the main thread through one Handler bound to the main looper and shared
 * process-wide.
 */
package app.ads.core.common;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler {
    private static final MainThreadHandler INSTANCE = new MainThreadHandler();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThreadHandler getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
