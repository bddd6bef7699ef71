package app.ads.core.common.utils.task;

import app.ads.load.TaskExecutor;

/**
 * The core's name for the shared worker threads of TaskExecutor.
 */
public final class TaskManager {
    public static TaskExecutor getInstance() {
        // Tasks go to the same single worker thread that TaskExecutor callers use.
        return TaskExecutor.getInstance();
    }
}
