/*
 * Maps one Smaato browser activity control to an action chosen by mode, and the parent listener
 * guards against double clicks. Mode 0 finishes the activity. Modes 1, 2 and 3 and any other mode
 * pass browserPresenter to a Result built with 8, 9, 10 or 11 through Objects.onNotNull, which
 * skips a null presenter.
 */
package ads.browser;

import com.smaato.sdk.core.browser.DoubleClickPreventionListener;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.Objects;

public final class BrowserClickListener extends DoubleClickPreventionListener {

    public final int mode;
    public final SmaatoSdkBrowserActivity activity;

    public BrowserClickListener(SmaatoSdkBrowserActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void processClick() {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            case 1:
                Objects.onNotNull(activity.browserPresenter, new Result(8));
                return;
            case 2:
                Objects.onNotNull(activity.browserPresenter, new Result(9));
                return;
            case 3:
                Objects.onNotNull(activity.browserPresenter, new Result(10));
                return;
            default:
                Objects.onNotNull(activity.browserPresenter, new Result(11));
                return;
        }
    }
}
