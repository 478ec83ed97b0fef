/*
 * Carries an AdError event for a FullScreenAdHolder to that holder's listener as a TaskHandler.
 * run() delivers nothing itself and only passes the task to Dispatch.dispatch. execute() does the
 * delivery according to kind, and onFailure logs any throwable through ErrorLogger.
 */
package ads.events;

import ads.model.AdError;

import app.adapter.AdEventListener;

import app.icons.TaskHandler;

import common.Dispatch;

import logging.ErrorLogger;

public final class AdEventArgTask implements TaskHandler {
    public final FullScreenAdHolder target;
    public final AdError extra;

    public final int kind;

    public AdEventArgTask(FullScreenAdHolder target, AdError error, int kind){
        this.target = target;
        this.extra = error;
        this.kind = kind;
    }

    @Override
    public void run(){
        Dispatch.dispatch(this);
    }

    @Override
    public void execute(){
        AdEventListener listener;
        // kind 0 reports a show failure, and every other value, not only 1, reports no fill.
        switch(kind){
            // notifyShowFailed
            case 0 -> {
                // The listener is read when execute runs, and if it is null the event is dropped
                // silently.
                listener = target.listener;
                if(listener != null){
                    listener.notifyShowFailed(target, extra);
                }
            }
            // reportNoFill
            default -> {
                listener = target.listener;
                if(listener != null){
                    listener.reportNoFill(target, extra);
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable){
        switch(kind){
            default -> {
                ErrorLogger.log(throwable);
            }
            case 1 -> {
                ErrorLogger.log(throwable);
            }
        }
    }
}
