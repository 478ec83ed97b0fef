/*
 * Handles the reply to a promo code request. The reply is shown in a toast built with type 1. The
 * comma-separated codes it contains are added to the received promocodes set in settings.
 */
package app.ui;

import android.content.Context;

import com.calnebex.zenrotro.ext.PromocodesCallback;

import com.calnebex.zenrotro.ZenroTro;
import com.calnebex.zenrotro.activities.PromocodesActivity;

import services.AppServices;

import dv.e_2;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import app.pack.SettingsStore;

public final class PromocodesSuccessCallback extends PromocodesCallback {
	public final PromocodesActivity activity;

	public PromocodesSuccessCallback(PromocodesActivity promocodesActivity) {
		this.activity = promocodesActivity;
	}

	@Override
	public final void onResult(String str) {
		super.onResult(str);
		PromocodesActivity promocodesActivity = this.activity;
		promocodesActivity.runOnUiThread(new PromocodeToastTask(promocodesActivity, str, 1));
		// A null or empty reply skips storage, because splitting "" would add an empty code.
		if (str != null && str.length() != 0) {
			Context context = ZenroTro.appContext;
			SettingsStore settings = AppServices.settings();
			Set received = settings.getReceivedPromocodes();
			// Merge the comma-separated codes into the stored set
			LinkedHashSet updated = new LinkedHashSet(received);
			updated.addAll(Arrays.asList(str.split(",")));
			settings.setReceivedPromocodes(updated);
		}
	}

	@Override
	public final void onFailure(e_2 call, Throwable th) {
		PromocodesActivity promocodesActivity = this.activity;
		// Type 1 selects the error runnable's default branch.
		promocodesActivity.runOnUiThread(new PromocodesErrorRunnable(this, call, th, promocodesActivity, 1));
	}
}
