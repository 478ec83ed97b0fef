/*
 * Task that takes a FullScreenAdHolder but keeps nothing. run() passes it to Dispatch, execute()
 * does nothing, and failures are logged.
 */
package ads.events;

import app.icons.TaskHandler;

import common.Dispatch;

import logging.ErrorLogger;

public final class NoOpAdTask implements TaskHandler {
    public NoOpAdTask(FullScreenAdHolder holder){}

    @Override
    public void run() {
        Dispatch.dispatch(this);
    }

    @Override
    public void execute() {

    }

    @Override
    public void onFailure(Throwable throwable) {
        ErrorLogger.log(throwable);
    }
}
