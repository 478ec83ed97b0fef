/*
 * Handles the promocodes screen's buttons. Type 0 redeems the typed code, type 1 clears the input,
 * and any other type requests gifts. Both requests need the device id; without it, only a toast is
 * shown. Each request turns on the loading state and is enqueued through the API service with a
 * callback held by the activity.
 */
package app.ui;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calnebex.zenrotro.ZenroTro;
import com.calnebex.zenrotro.activities.PromocodesActivity;

import services.AppServices;

public final class PromocodesClickListener implements View.OnClickListener {
	// Selects which button of the promocodes screen this listener serves
	public final int type;
	public final PromocodesActivity activity;

	public PromocodesClickListener(PromocodesActivity promocodesActivity, int i) {
		this.type = i;
		this.activity = promocodesActivity;
	}

	@Override
	public final void onClick(View view) {
		int type = this.type;
		PromocodesActivity promocodesActivity = this.activity;
		switch (type) {
			case 0: {
				// The input may be missing or empty of text. In that case the click does nothing,
				// with no toast and no request.
				EditText value = (EditText) promocodesActivity.codeInput.getValue();
				if (value != null) {
					Editable text = value.getText();
					if (text != null) {
						String code = text.toString();
						if (code != null) {
							String token = promocodesActivity.getDeviceId();
							// Without a device id nothing is sent, and the same error string used
							// for failed requests is shown.
							if (token == null) {
								Toast.makeText(promocodesActivity, promocodesActivity.getText(2131951852), 0).show();
							} else {
								// Loading is turned on before enqueueing, so the screen shows it
								// while the request is pending.
								promocodesActivity.setLoading(0L, true);
								Context context = ZenroTro.appContext;
								// The reply goes to activateCallback.
								AppServices.api().getService().redeemPromo(token, code).enqueue(promocodesActivity.activateCallback);
							}
						}
					}
				}
				return;
			}
			case 1: {
				EditText value = (EditText) promocodesActivity.codeInput.getValue();
				if (value != null) {
					Editable text = value.getText();
					if (text != null) {
						// Clearing the Editable empties the field in place, without replacing its
						// text object.
						text.clear();
					}
				}
				return;
			}
			default: {
				String token = promocodesActivity.getDeviceId();
				if (token == null) {
					Toast.makeText(promocodesActivity, promocodesActivity.getText(2131951852), 0).show();
				} else {
					promocodesActivity.setLoading(0L, true);
					Context context = ZenroTro.appContext;
					// Unlike the redeem branch, this one needs no code input, and its reply goes
					// to receivedCallback.
					AppServices.api().getService().fetchGifts(token).enqueue(promocodesActivity.receivedCallback);
				}
				return;
			}
		}
	}
}
