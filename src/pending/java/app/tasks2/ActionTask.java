/*
 * Task callback whose release acts on the MRAID ad held by its AnimationTask, chosen by kind. Kind
 * 0 destroys the ad once and finishes the animation, kind 1 posts a kind 2 task, and any other
 * kind unhooks the listener delegate, cancels its pending main-thread runnable, destroys the web
 * view and clears the owner's ad. Errors are logged the same way for every kind, and run hands the
 * task to the scheduler.
 */
package app.tasks2;

import ads.vast2.AdSegmentHolder;
import ads.webview.MraidAdView;
import ads.webview.MraidWebView;
import app.bridge.DelegatingListener;
import app.dispatch.DispatchRunnable;
import app.icons.TaskCallback;
import callbacks.CallbackUtil;
import logging.ErrorLogger;
import scheduling.Scheduler;
import views.ViewUtils;

public final class ActionTask implements TaskCallback {

    public final AnimationTask owner;
    public final int kind;

    public ActionTask(AnimationTask owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void release() {
        switch (kind) {
            case 0:
                AnimationTask request = owner;
                MraidAdView ad = (MraidAdView) request.ad;
                if (ad != null) {
                    // compareAndSet lets destroyAd run at most once even if release repeats, and
                    // only once the ad is ready; finishAnimation still runs on every call while an
                    // ad is present.
                    if (ad.destroyed.compareAndSet(false, true) && ad.ready.get()) {
                        ad.destroyAd();
                    }
                    request.finishAnimation();
                    return;
                }
                return;
            case 1:
                // Kind 1 does no cleanup itself; the teardown happens when the posted kind 2 task
                // releases.
                CallbackUtil.post(new ActionTask(owner, 2));
                break;
            default:
                AnimationTask adView = owner;
                MraidAdView mraidAd = (MraidAdView) adView.ad;
                if (mraidAd != null) {
                    DelegatingListener listener = mraidAd.listener;
                    AdSegmentHolder delegate = (AdSegmentHolder) listener.delegate;
                    if (delegate != null) {
                        DispatchRunnable dispatchRunnable = (DispatchRunnable) delegate.listeners;
                        // The delegate's pending runnable is removed from the main handler before
                        // its data and link are cleared, so it does not run later against the
                        // released delegate.
                        ViewUtils.mainHandler.removeCallbacks(dispatchRunnable);
                        delegate.data = null;
                        listener.delegate = null;
                    }
                    MraidWebView mraidWebView = mraidAd.webViewHolder.webView;
                    ViewUtils.detachView(mraidWebView);
                    mraidWebView.destroy();
                }
                adView.ad = null;
                break;
        }
    }

    @Override
    public void onError(Throwable th) {
        switch (kind) {
            case 0:
                ErrorLogger.log(th);
                return;
            case 1:
                ErrorLogger.log(th);
                return;
            default:
                ErrorLogger.log(th);
                return;
        }
    }

    @Override
    public final void run() {
        int i = kind;
        Scheduler.schedule(this);
    }
}
