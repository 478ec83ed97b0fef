package app.ui;

import android.content.Context;

import base.ColorFilters;

import com.calnebex.zenrotro.ZenroTro;
import com.calnebex.zenrotro.activities.PromocodesActivity;

import services.AppServices;

import http.Call;

import java.util.LinkedHashSet;
import java.util.Set;

import sets.SetOps;
import app.pack.SettingsStore;
import strings.StringOps;

public final class PromocodesSuccessCallback extends ColorFilters {
	public final PromocodesActivity activity;

	public PromocodesSuccessCallback(PromocodesActivity promocodesActivity) {
		this.activity = promocodesActivity;
	}

	@Override
	public final void onResult(String str) {
		super.onResult(str);
		PromocodesActivity promocodesActivity = this.activity;
		promocodesActivity.runOnUiThread(new PromocodeToastTask(promocodesActivity, str, 1));
		// Only a non-empty result is stored, but the message is posted either way. Splitting "A,B"
		// on commas and adding it to a stored {B,C} leaves three codes, each once.
		if (str != null && str.length() != 0) {
			Context context = ZenroTro.appContext;
			SettingsStore settings = AppServices.getSettings();
			Set received = settings.getReceivedPromocodes();
			// Merge the comma-separated codes into the stored set
			LinkedHashSet updated = SetOps.plus((Iterable) StringOps.split(str, new String[]{","}, 0, 6), received);
			// Index 43 must be the received-promocodes entry in the store's property list.
			settings.receivedPromocodesDelegate.setValue(SettingsStore.delegatedProperties[43], updated);
		}
	}

	@Override
	public final void onFailure(Call call, Throwable th) {
		PromocodesActivity promocodesActivity = this.activity;
		promocodesActivity.runOnUiThread(new PromocodesErrorRunnable(this, call, th, promocodesActivity, 1));
	}
}
