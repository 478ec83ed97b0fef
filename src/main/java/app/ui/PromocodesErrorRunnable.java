/*
 * Reports a failed promo code request on the UI thread. It prints the stack trace, clears the
 * loading state and shows an error toast.
 */
package app.ui;

import android.widget.Toast;

import com.calnebex.zenrotro.ext.PromocodesCallback;

import com.calnebex.zenrotro.activities.PromocodesActivity;

import dv.e_2;

public final class PromocodesErrorRunnable implements Runnable {
	public final int type;
	public final Throwable error;
	public final PromocodesActivity activity;

	public PromocodesErrorRunnable(PromocodesCallback colorFilters, e_2 call, Throwable th, PromocodesActivity promocodesActivity, int i) {
		this.type = i;
		this.error = th;
		this.activity = promocodesActivity;
	}

	@Override
	public final void run() {
		int type = this.type;
		PromocodesActivity promocodesActivity = this.activity;
		Throwable th = this.error;
		// Both branches are identical, so type 0 and type 1 behave the same.
		switch (type) {
			case 0: {
				th.printStackTrace();
				promocodesActivity.setLoading(0L, false);
				Toast.makeText(promocodesActivity, promocodesActivity.getText(2131951852), 0).show();
				return;
			}
			default: {
				th.printStackTrace();
				promocodesActivity.setLoading(0L, false);
				Toast.makeText(promocodesActivity, promocodesActivity.getText(2131951852), 0).show();
				return;
			}
		}
	}
}
