/*
 * Routes menu taps by an integer type fixed at construction: type 0 goes through an ad-free check
 * before continuing, and every other value goes to the permission check on the same activity.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.calnebex.zenrotro.ZenroTro;
import com.calnebex.zenrotro.activities.MenuActivity;

import services.AppServices;

import kotlin.reflect.KProperty;

import permissions.PermissionHelper;

/**
 * For type 0, ad-free users continue at once and others call a helper tagged "ad_menu". Other
 * types request missing permissions with request code 201.
 */
public final class MenuClickListener implements View.OnClickListener {
	public final int type;
	public final MenuActivity activity;

	/**
	 * The int argument is stored as the branch selector; for example, 1 or -5 both reach the
	 * permission branch.
	 */
	public MenuClickListener(MenuActivity menuActivity, int i) {
		this.type = i;
		this.activity = menuActivity;
	}

	@Override
	public final void onClick(View view) {
		int type = this.type;
		MenuActivity menuActivity = this.activity;
		switch (type) {
			case 0: {
				KProperty[] properties = MenuActivity.delegatedProperties;
				Context context = ZenroTro.appContext;
				// Ad-free status is read on each click, so a change takes effect on the next tap.
				if (AppServices.isAdFree()) {
					menuActivity.continueAfterAd();
				} else {
					io.sentry.config.a_2.z(menuActivity, true, "ad_menu");
				}
				return;
			}
			default: {
				KProperty[] properties = MenuActivity.SelectionFragment.delegatedProperties;
				// When permissions are already held, this branch does nothing.
				if (!menuActivity.hasPermissions()) {
					PermissionHelper.request(menuActivity, menuActivity.permissions, 201);
				}
				return;
			}
		}
	}
}
