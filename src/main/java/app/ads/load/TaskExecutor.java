package app.ads.load;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The ad core's worker: one looper thread that runs tasks in the order they come, so the state
 * they change is touched by one thread, and toasts can be made there.
 */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private final Handler handler;

    /**
     * The thread is started once, when the instance is made, and is never quit.
     */
    private TaskExecutor() {
        HandlerThread thread = new HandlerThread("ad-worker");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        // Runs after tasks posted before it; no two tasks run in parallel.
        handler.post(runnable);
    }
}
