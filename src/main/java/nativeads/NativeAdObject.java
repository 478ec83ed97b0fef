/*
 * Wraps a loaded AbstractNativeAd for display and interaction. It queues downloads for requested
 * assets that are not yet present and places a content or media view into a NativeAdLayout. It can
 * overlay a watermark, and it routes clicks to the process callback and the link opener, showing a
 * loading dialog with a 5-second timeout. releaseResources detaches listeners, timers and views;
 * onDestroy calls it, then frees images, deletes the downloaded video file and destroys the
 * wrapped ad.
 */
package nativeads;

import adviews.MediaViewController;
import adviews.MediaViewTask;
import adviews.NativeAdLayout;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.dispatch.DispatchRunnable;

import browser.LinkHandler;

import com.my.tracker.obfuscated.d4_2;

import core.AdLog;
import utils.FileUtils;

import imagecallbacks.ImageLoadListener;
import download.MediaDownloadTask;
import nativead.NativeAdView2;

import events.EventDispatcher;

import io.bidmachine.AdObjectImpl;
import io.bidmachine.AdProcessCallback;
import io.bidmachine.ContextProvider;
import io.bidmachine.ImageData;
import io.bidmachine.ImageDataImpl;
import io.bidmachine.LabelData;
import io.bidmachine.MediaAssetType;
import io.bidmachine.PrivacySheetData;
import io.bidmachine.RendererConfiguration;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.bridge.DelegatingCallback;


import app.bridge.DelegatingListener;

import ads.bridge.AdapterBridge;

import loading.NativeAssetLoader;

import params.AdObjectParams;

import tracking.ImpressionTracker;

import ui.ViewUtils;

import unified.LoadingCallback;
import unified.UnifiedParams;

import utils.NumberUtils;

import watermark.WatermarkView;

public final class NativeAdObject extends AdObjectImpl implements NativeAdContent, View.OnClickListener {

    /**
     * Keyed by container view; each value is a WeakHashMap whose keys are views given an
     * OnClickListener, so clearClickListeners can unhook them. Weak keys let entries go once the
     * views are collected.
     */
    public static final WeakHashMap clickListeners = new WeakHashMap(3);
    public final EventDispatcher eventDispatcher;
    /**
     * Layout-change listener tied to the watermark; addWatermark removes the old one before adding
     * another, and releaseResources removes it from the container.
     */
    public AnimationTask layoutListener;
    public ImageDataImpl iconImage;
    public ImageDataImpl mainImage;
    public ViewGroup container;
    /**
     * Local video location; non-null makes hasVideo true, and onDestroy deletes the file at its
     * path.
     */
    public Uri videoUri;
    public AbstractNativeAd nativeAd;
    public ProgressDialog loadingDialog;
    /**
     * Set together with timeoutTask in onClicked and cleared together in dismissLoadingDialog.
     */
    public Handler timeoutHandler;
    public DispatchRunnable timeoutTask;
    public View view;
    public MediaViewController mediaViewController;
    public boolean loaded;
    public WatermarkView watermarkView;
    public ImpressionTracker impressionTracker;

    public NativeAdObject(ContextProvider contextProvider, AdProcessCallback adProcessCallback, NativeAdRequest adRequest, AdObjectParams adSource, UnifiedParams unifiedAdRequestParams) {
        super(contextProvider, adProcessCallback, adRequest, adSource, unifiedAdRequestParams);
        this.eventDispatcher = new EventDispatcher();
    }

    /**
     * Builds a NativeAssetLoader and queues at most one task each for icon, image and video. A
     * task is queued only when that asset type was requested and still needs downloading. Each
     * task is posted through AdLog.post, and the loader is then asked to check for completion.
     */
    public static void loadMediaAssets(NativeAdObject nativeAdObject, Context context, AbstractNativeAd abstractNativeAd) {
        NativeAssetLoader resultLiveData = new NativeAssetLoader((NativeAdRequestParameters) ((NativeAdRequest) nativeAdObject.getAdRequest()).getAdRequestParameters(), nativeAdObject.getProcessCallback(), abstractNativeAd, nativeAdObject);
        final CopyOnWriteArrayList loads = (CopyOnWriteArrayList) resultLiveData.tasks;
        final AbstractNativeAd nativeAd = (AbstractNativeAd) resultLiveData.nativeAd;
        String title = nativeAd.title;
        String videoUrl = nativeAd.callToAction;
        NativeAdRequestParameters params = (NativeAdRequestParameters) resultLiveData.parameters;
        // hasAssetType is also true when no types were requested or when All was requested.
        if (params.hasAssetType(MediaAssetType.Icon)) {
            ImageData icon = nativeAd.icon;
            // Skips icons that already hold a decoded image or have an empty remote URL.
            if ((icon != null) && (icon.getImage() == null)) {
                String iconUrl = icon.getRemoteUrl();
                if (!TextUtils.isEmpty(iconUrl)) {
                    AdapterBridge iconListener = new AdapterBridge(resultLiveData);
                    com.appodeal.ads.i numberUtils = new com.appodeal.ads.i();
                    numberUtils.c = context;
                    numberUtils.d = iconUrl;
                    numberUtils.f = iconListener;
                    // With no context the listener is told of failure at once, yet the task is
                    // still added to loads below.
                    if (((Context) numberUtils.c) == null) {
                        ImageLoadListener imageLoadTask = (ImageLoadListener) numberUtils.f;
                        if (imageLoadTask != null) {
                            imageLoadTask.onLoadFailed(numberUtils);
                        }
                    } else if (FileUtils.isCacheAvailable()) {
                        // The cache directory is set only when caching is available; otherwise the
                        // task keeps no cache location.
                        numberUtils.e = FileUtils.getCacheDir((Context) numberUtils.c, "native_cache_image");
                    }
                    loads.add(numberUtils);
                }
            }
        }
        if (params.hasAssetType(MediaAssetType.Image)) {
            ImageData imageData = nativeAd.image;
            if ((imageData != null) && (imageData.getImage() == null)) {
                String imageUrl = imageData.getRemoteUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    DelegatingListener imageListener = new DelegatingListener(resultLiveData, 20);
                    com.appodeal.ads.i clickUrl = new com.appodeal.ads.i();
                    clickUrl.c = context;
                    clickUrl.d = imageUrl;
                    clickUrl.f = imageListener;
                    if (((Context) clickUrl.c) == null) {
                        ImageLoadListener imageLoadTask = (ImageLoadListener) clickUrl.f;
                        if (imageLoadTask != null) {
                            imageLoadTask.onLoadFailed(clickUrl);
                        }
                    } else if (FileUtils.isCacheAvailable()) {
                        clickUrl.e = FileUtils.getCacheDir((Context) clickUrl.c, "native_cache_image");
                    }
                    loads.add(clickUrl);
                }
            }
        }
        // The title field is tried first and gets a NativeAdView2 task; callToAction is used only
        // when title is empty and gets a MediaDownloadTask. So at most one video task is queued.
        if (params.hasAssetType(MediaAssetType.Video)) {
            if (!TextUtils.isEmpty(title)) {
                if (!TextUtils.isEmpty(title)) {
                    DelegatingCallback videoDownloadTask = new DelegatingCallback(resultLiveData, context, false, 22);
                    loads.add(new NativeAdView2(context, videoDownloadTask, title));
                }
            } else if (!TextUtils.isEmpty(videoUrl)) {
                if (!TextUtils.isEmpty(videoUrl)) {
                    DelegatingCallback videoDownloadTask = new DelegatingCallback(resultLiveData, context, false, 21);
                    loads.add(new MediaDownloadTask(context, videoDownloadTask, videoUrl));
                }
            }
        }
        // With no tasks the loader is asked to finish at once.
        if (loads.isEmpty()) {
            resultLiveData.checkCompleted();
        } else {
            Iterator iterator = loads.iterator();
            while (iterator.hasNext()) {
                AdLog.post((Runnable) iterator.next());
            }
        }
        // Runs whether or not tasks were queued, so with an empty list checkCompleted is called
        // twice.
        resultLiveData.checkCompleted();
    }

    /**
     * Removes the OnClickListener from every view recorded for this container, then drops the
     * container's entry; does nothing if the container was never recorded.
     */
    public static void clearClickListeners(ViewGroup clickableView) {
        WeakHashMap map = clickListeners;
        WeakHashMap subMap2;
        if ((subMap2 = (WeakHashMap) map.get(clickableView)) != null) {
            Iterator iterator = subMap2.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Null keys are skipped.
                if ((entry != null) && (entry.getKey() != null)) {
                    ((View) entry.getKey()).setOnClickListener(null);
                }
            }
            map.remove(clickableView);
        }
    }

    @Override
    public final PrivacySheetData getPrivacySheetData() {
        // Null until a native ad has been assigned.
        if (this.nativeAd != null) {
            return this.nativeAd.privacySheetData;
        }
        return null;
    }

    @Override
    public final LabelData getLabelData() {
        if (this.nativeAd != null) {
            return this.nativeAd.labelData;
        }
        return null;
    }

    @Override
    public final LoadingCallback createUnifiedCallback(AdProcessCallback adProcessCallback) {
        return new NativeLoadingCallback(this, adProcessCallback);
    }

    /**
     * Uses the view itself if it is an ImageView. If it is a ViewGroup, it clears the children and
     * adds a new ImageView with id 100 that fills it. Any other view yields null. It loads
     * iconImage, not mainImage, into the result.
     */
    public final ImageView applyMainImage(View clickableView) {
        ImageView imageView = null;
        if (clickableView instanceof ImageView) {
            imageView = (ImageView) clickableView;
        } else if (clickableView instanceof ViewGroup) {
            imageView = new ImageView(clickableView.getContext());
            imageView.setId(100);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ViewGroup iconView = (ViewGroup) clickableView;
            iconView.removeAllViews();
            iconView.addView(imageView, new ViewGroup.LayoutParams(-1, -1));
        }
        // Without iconImage, the ImageView is returned empty.
        if ((imageView != null) && (this.iconImage != null)) {
            NumberUtils.loadImage(imageView.getContext(), imageView, this.iconImage.getLocalUri(), this.iconImage.getImage());
        }
        return imageView;
    }

    /**
     * Shows the ad's own content view when it creates one. Otherwise it builds a muted
     * MediaViewController (id 200) with controls shown and playbackState 1, and links it to this
     * object only if image or video assets were requested. A null adView is ignored.
     */
    public final void attachNativeView(NativeAdLayout adView) {
        if (adView != null) {
            Context context = adView.getContext();
            View view;
            if ((this.nativeAd == null) || ((view = this.nativeAd.createContentView(context)) == null)) {
                MediaViewController mediaViewController = new MediaViewController(context);
                mediaViewController.playing = false;
                mediaViewController.muted = true;
                mediaViewController.currentPosition = 0;
                mediaViewController.duration = 0;
                mediaViewController.showControls = true;
                mediaViewController.playbackState = 1;
                mediaViewController.setId(200);
                view = mediaViewController;
                NativeAdRequestParameters params = (NativeAdRequestParameters) ((NativeAdRequest) getAdRequest()).getAdRequestParameters();
                if (params.hasAssetType(MediaAssetType.Image) || params.hasAssetType(MediaAssetType.Video)) {
                    mediaViewController.setNativeAdObject(this);
                }
                this.mediaViewController = mediaViewController;
            }
            RelativeLayout.LayoutParams layoutParams = com.android.billingclient.api.a_2.i(-1, -1, 13, -1);
            // Failures here and in addView are swallowed, so adView may end up empty with no error
            // reported.
            try {
                adView.removeAllViews();
            } catch (Throwable e) {
                // ignored
            }
            try {
                // A View can have only one parent, so it is detached first; addView would throw
                // IllegalStateException otherwise.
                ViewUtils.removeFromParent(view);
                adView.addView(view, layoutParams);
            } catch (Throwable e) {
                // ignored
            }
        }
    }

    /**
     * Removes any earlier listener and watermark first, so repeated calls leave at most one
     * watermark. A new one is added only when the configuration yields a non-null drawable.
     */
    public final void addWatermark(ViewGroup wrapperView, RendererConfiguration configuration) {
        if (this.layoutListener != null) {
            wrapperView.removeOnLayoutChangeListener(this.layoutListener);
            this.layoutListener = null;
        }
        if (this.watermarkView != null) {
            ViewUtils.removeFromParent(this.watermarkView);
            this.watermarkView = null;
        }
        if (configuration != null) {
            Drawable watermarkDrawable = configuration.getWatermarkDrawable(getApplicationContext());
            if (watermarkDrawable != null) {
                WatermarkView watermarkView = new WatermarkView(wrapperView.getContext().getApplicationContext());
                watermarkView.setLayoutParams(ViewUtils.matchParentParams());
                watermarkView.setWatermark(watermarkDrawable);
                this.watermarkView = watermarkView;
                this.layoutListener = new AnimationTask(watermarkView);
                wrapperView.addOnLayoutChangeListener(this.layoutListener);
                wrapperView.addView(watermarkView);
            }
        }
    }

    public final String getCallToAction() {
        return this.nativeAd != null ? this.nativeAd.callToAction : null;
    }

    @Override
    public final boolean hasVideo() {
        // True if a video was downloaded locally or if the wrapped ad itself reports video.
        return (this.videoUri != null) || ((this.nativeAd != null) && (this.nativeAd.hasVideo()));
    }

    public final String getTitle() {
        return this.nativeAd != null ? this.nativeAd.title : null;
    }

    /**
     * The dialog reference is cleared only if the dialog was showing; the pending timeout is
     * cancelled, and both timeout fields are cleared.
     */
    public final void dismissLoadingDialog() {
        if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
        if ((this.timeoutTask != null) && (this.timeoutHandler != null)) {
            this.timeoutHandler.removeCallbacks(this.timeoutTask);
            this.timeoutHandler = null;
            this.timeoutTask = null;
        }
    }

    /**
     * Each step is null-checked and clears its field, so a second call skips finished steps. Any
     * Throwable is logged, and the remaining steps are skipped.
     */
    public final void releaseResources() {
        try {
            this.eventDispatcher.clear();
            if (this.container != null) {
                if (this.layoutListener != null) {
                    this.container.removeOnLayoutChangeListener(this.layoutListener);
                    this.layoutListener = null;
                }
                clearClickListeners(this.container);
                this.container = null;
            }
            if (this.mediaViewController != null) {
                // The progress timer is cancelled before the controller is handed to MediaViewTask
                // on a new thread.
                Timer progressTimer = this.mediaViewController.progressTimer;
                if (progressTimer != null) {
                    progressTimer.cancel();
                    this.mediaViewController.progressTimer = null;
                }
                // Runs the media view's task on a background thread
                new Thread(new MediaViewTask(this.mediaViewController, 0)).start();
                this.mediaViewController = null;
            }
            if (this.nativeAd != null) {
                this.nativeAd.pause();
            }
            if (this.watermarkView != null) {
                ViewUtils.removeFromParent(this.watermarkView);
                this.watermarkView = null;
            }
        } catch (Throwable e) {
            AdLog.error(e);
        }
    }

    @Override
    public final void onClick(View v) {
        getProcessCallback().processClicked();
    }

    @Override
    public final void onClicked() {
        super.onClicked();
        String url = this.nativeAd != null ? this.nativeAd.clickUrl : null;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Activity a = getActivity();
        if (this.container != null) {
            // The dialog is shown only when a container exists, no dialog is already showing, and
            // the activity window is active with a window token. Without a token,
            // ProgressDialog.show would fail with a bad-token error.
            if ((this.loadingDialog == null) || (!this.loadingDialog.isShowing())) {
                Handler handler = FileUtils.mainHandler;
                if (a != null && a.getWindow() != null && a.getWindow().isActive()
                        && a.getWindow().getDecorView().getWindowToken() != null) {
                    this.container.addOnAttachStateChangeListener(new com.appodeal.ads.adapters.admobnative.view.AttachStateDispatcher(this, 5));
                    this.loadingDialog = ProgressDialog.show(a, "", "Loading...");
                    this.loadingDialog.setProgressStyle(0);
                    this.loadingDialog.setCancelable(false);
                    this.timeoutTask = new DispatchRunnable(this, 12);
                    this.timeoutHandler = new Handler(Looper.getMainLooper());
                    // After 5000 ms (5 s) the timeout task runs on the main looper, unless
                    // dismissLoadingDialog removes it first.
                    this.timeoutHandler.postDelayed(this.timeoutTask, 5000L);
                }
            }
        }
        Context applicationContext = getApplicationContext();
        d4_2 multiDispatcher = new d4_2(this, 14);
        // The link is opened whether or not the dialog was shown.
        LinkHandler.open(applicationContext, url, multiDispatcher);
    }

    @Override
    public final void onDestroy() {
        try {
            super.onDestroy();
            releaseResources();
            if (this.iconImage != null) {
                this.iconImage.destroy();
                this.iconImage = null;
            }
            if (this.mainImage != null) {
                this.mainImage.destroy();
                this.mainImage = null;
            }
            // getPath can be null for opaque URIs; the URI is cleared even when the file is absent
            // or delete fails.
            if ((this.videoUri != null) && (this.videoUri.getPath() != null)) {
                File videoFile = new File(this.videoUri.getPath());
                if (videoFile.exists()) {
                    videoFile.delete();
                }
                this.videoUri = null;
            }
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
            }
        } catch (Throwable e) {
            AdLog.error(e);
        }
    }
}
