/*
 * Starts a billing purchase flow for one of two products, chosen by the button type. The product
 * comes from the billing service in AppServices.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.calnebex.zenrotro.ZenroTro;
import com.calnebex.zenrotro.activities.CookieActivity;

import app.billing.BillingFlowRequest;
import app.billing.ProductItem;

import services.AppServices;

public final class CookieClickListener implements View.OnClickListener {
	public final int type;
	public final CookieActivity activity;

	public CookieClickListener(CookieActivity cookieActivity, int i) {
		this.type = i;
		this.activity = cookieActivity;
	}

	@Override
	public final void onClick(View view) {
		int type = this.type;
		CookieActivity cookieActivity = this.activity;
		switch (type) {
			case 0: {
				int i = CookieActivity.defaultFlags;
				Context context = ZenroTro.appContext;
				// Type 0 buys the product held by supportLazy. The value must not be null, because
				// getManager is called on it directly.
				ProductItem value = (ProductItem) AppServices.billing().supportLazy.getValue();
				new BillingFlowRequest(cookieActivity, value, value.getManager()).launch();
				return;
			}
			default: {
				int i2 = CookieActivity.defaultFlags;
				Context context2 = ZenroTro.appContext;
				// Every type other than 0 uses support10Lazy instead.
				ProductItem value = (ProductItem) AppServices.billing().support10Lazy.getValue();
				new BillingFlowRequest(cookieActivity, value, value.getManager()).launch();
				return;
			}
		}
	}
}
