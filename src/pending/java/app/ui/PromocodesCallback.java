package app.ui;

import api.PackCallback;

import com.calnebex.zenrotro.activities.PromocodesActivity;

import http.Call;

/**
 * Activation result handler. The message is shown on the UI thread, and failures go to the shared
 * error runnable with type 0.
 */
public final class PromocodesCallback extends PackCallback {
	public final PromocodesActivity activity;

	public PromocodesCallback(PromocodesActivity promocodesActivity) {
		this.activity = promocodesActivity;
	}

	@Override
	public final void onResult(String str) {
		super.onResult(str);
		PromocodesActivity promocodesActivity = this.activity;
		promocodesActivity.runOnUiThread(new PromocodeToastTask(promocodesActivity, str, 0));
	}

	@Override
	public final void onFailure(Call call, Throwable th) {
		PromocodesActivity promocodesActivity = this.activity;
		promocodesActivity.runOnUiThread(new PromocodesErrorRunnable(this, call, th, promocodesActivity, 0));
	}
}
