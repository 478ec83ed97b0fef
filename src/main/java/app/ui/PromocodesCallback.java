/*
 * Handles the reply to a promo code request for the promocodes screen. A result or an error is
 * shown on the UI thread.
 */
package app.ui;

import com.calnebex.zenrotro.activities.PromocodesActivity;

import dv.e_2;

public final class PromocodesCallback extends com.calnebex.zenrotro.ext.PromocodesCallback {
	public final PromocodesActivity activity;

	public PromocodesCallback(PromocodesActivity promocodesActivity) {
		this.activity = promocodesActivity;
	}

	@Override
	public final void onResult(String str) {
		// The superclass's onResult runs before the toast task, built with type 0, is queued.
		super.onResult(str);
		PromocodesActivity promocodesActivity = this.activity;
		promocodesActivity.runOnUiThread(new PromocodeToastTask(promocodesActivity, str, 0));
	}

	@Override
	public final void onFailure(e_2 call, Throwable th) {
		PromocodesActivity promocodesActivity = this.activity;
		// Type 0 selects the error runnable's first branch, which clears loading and shows a
		// toast.
		promocodesActivity.runOnUiThread(new PromocodesErrorRunnable(this, call, th, promocodesActivity, 0));
	}
}
