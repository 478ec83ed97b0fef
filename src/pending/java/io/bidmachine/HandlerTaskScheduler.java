/*
 * Runs tasks on the main-thread handler.
 */
package io.bidmachine;

public final class HandlerTaskScheduler implements ExpirationHandler.TaskScheduler {

    @Override
    public final void cancelTask(tasks.Task task) {
        task.cancel.set(true);
        utils.MainThread.handler.removeCallbacks(task);
    }

    @Override
    public final void scheduleTask(tasks.Task task, long delay) {
        // The cancel flag is cleared before posting, so a task cancelled earlier runs again once
        // rescheduled.
        task.cancel.set(false);
        utils.MainThread.handler.postDelayed(task, delay);
    }
}
