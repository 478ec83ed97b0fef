package nativeads;

import android.view.View;

/**
 * Layout listener of a native ad's wrapper view: keeps the watermark on top after each layout.
 */
public final class AnimationTask implements View.OnLayoutChangeListener {

    public final View watermarkView;

    public AnimationTask(View watermarkView) {
        this.watermarkView = watermarkView;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        this.watermarkView.bringToFront();
    }
}
