/*
 * Holds a native ad's creative fields (text, rating, icon, image, click URL, label and
 * privacy-sheet data) and gives lifecycle hooks that do nothing unless a subclass overrides them.
 * createDefaultView builds an AdInfoView only when label or privacy-sheet data is present. The two
 * getters expose those fields through NativeAdContent, and hasVideo reports false.
 */
package nativeads;

import adviews.AdInfoView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.bidmachine.ImageDataImpl;
import io.bidmachine.LabelData;
import io.bidmachine.PrivacySheetData;

import java.util.Set;

public abstract class AbstractNativeAd implements NativeAdContent {
    public String headline;
    public String body;
    /**
     * Starts at -1.0f until a rating is assigned.
     */
    public float rating = -1.0f;
    public String title;
    public String domain;
    public String callToAction;
    public ImageDataImpl icon;
    public ImageDataImpl image;
    public String clickUrl;
    public LabelData labelData;
    public PrivacySheetData privacySheetData;
    public boolean enabled = true;

    public void bindViews(ViewGroup clickableComlexView, ImageView iconView, Set clickableViews) {
    }

    public void destroy() {
    }

    /**
     * Returning null makes NativeAdObject.attachNativeView fall back to its own
     * MediaViewController.
     */
    public View createContentView(Context context) {
        return null;
    }

    public View createDefaultView(Context context) {
        boolean hasSmthToRender = (this.labelData != null) || (this.privacySheetData != null);
        if (hasSmthToRender) {
            AdInfoView defaultView = new AdInfoView(context);
            defaultView.bind(this);
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the info view fills its parent in both
            // directions.
            defaultView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            return defaultView;
        }
        return null;
    }

    public void pause() {

    }

    @Override
    public final PrivacySheetData getPrivacySheetData() {
        return this.privacySheetData;
    }

    @Override
    public final LabelData getLabelData() {
        return this.labelData;
    }

    @Override
    public boolean hasVideo() {
        return false;
    }
}
