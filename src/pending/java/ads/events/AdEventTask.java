/*
 * Delivers one ad event with no arguments for a FullScreenAdHolder to its listener, choosing the
 * event by kind. run() only passes the task to Dispatch.dispatch, execute() does the delivery, and
 * onFailure logs through ErrorLogger. Unlike AdEventArgTask, there are five possible events and no
 * AdError is carried.
 */
package ads.events;

import app.adapter.AdEventListener;

import app.icons.TaskHandler;

import common.Dispatch;

import logging.ErrorLogger;

public final class AdEventTask implements TaskHandler {
    public final FullScreenAdHolder target;

    public final int kind;
    public AdEventTask(FullScreenAdHolder target, int kind){
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run(){
        Dispatch.dispatch(this);
    }

    @Override
    public void execute(){
        AdEventListener listener;
        // Arrow cases never fall through, so their order does not matter. 0 is ignoreEvent, 1 is
        // clicked, 2 is loaded and 3 is expired. Any other kind reaches default and reports the ad
        // as shown, so kind 7 calls notifyAdShown.
        switch(kind){
            // notifyAdShown
            default -> {
                // Each branch rereads target.listener and skips the call when it is null.
                listener = target.listener;
                if(listener != null){
                    listener.notifyAdShown(target);
                }
            }
            // notifyAdClicked
            case 1 -> {
                listener = target.listener;
                if(listener != null){
                    listener.notifyAdClicked(target);
                }
            }
            // notifyAdExpired
            case 3 -> {
                listener = target.listener;
                if(listener != null){
                    listener.notifyAdExpired(target);
                }
            }
            // onAdLoaded
            case 2 -> {
                listener = target.listener;
                if(listener != null){
                    listener.onAdLoaded(target);
                }
            }
            // ignoreEvent
            case 0 -> {
                listener = target.listener;
                if(listener != null){
                    listener.ignoreEvent(target);
                }
            }

        }
    }

    @Override
    public void onFailure(Throwable throwable){
        // Every case logs the same way, so kind has no effect on failure handling.
        switch(kind){
            default -> {
                ErrorLogger.log(throwable);
            }
            case 1 -> {
                ErrorLogger.log(throwable);
            }
            case 2 -> {
                ErrorLogger.log(throwable);
            }
            case 0 -> {
                ErrorLogger.log(throwable);
            }
            case 3 -> {
                ErrorLogger.log(throwable);
            }
        }
    }
}
