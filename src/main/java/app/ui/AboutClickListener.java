/*
 * Routes clicks on the about screen's buttons by the type fixed at construction, so one class
 * serves several buttons. Types 0 and 1 start another activity and then finish the about screen.
 * Type 2, type 3 and every other value pass the activity and a fixed web address to e0_2.R, and
 * the about screen stays open.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.calnebex.zenrotro.activities.AboutActivity;
import com.calnebex.zenrotro.activities.DeveloperActivity;
import com.calnebex.zenrotro.activities.PromocodesActivity;

public final class AboutClickListener implements View.OnClickListener {
	// Selects which button of the about screen this listener serves
	public final int type;
	public final AboutActivity activity;

	public AboutClickListener(AboutActivity aboutActivity, int i) {
		this.type = i;
		this.activity = aboutActivity;
	}

	@Override
	public final void onClick(View view) {
		int type = this.type;
		AboutActivity aboutActivity = this.activity;
		// Any value other than 0 to 3, negatives included, lands in the default branch and uses
		// the terms page address.
		switch (type) {
			case 0: {
				Intent intent = new Intent(view.getContext(), DeveloperActivity.class);
				aboutActivity.startActivity(intent);
				aboutActivity.finish();
				return;
			}
			case 1: {
				Intent intent = new Intent(view.getContext(), PromocodesActivity.class);
				aboutActivity.startActivity(intent);
				aboutActivity.finish();
				return;
			}
			case 2: {
				com.moloco.sdk.internal.publisher.e0_2.R(aboutActivity, "https://play.google.com/store/apps/details?id=com.calnebex.zenrotro");
				return;
			}
			case 3: {
				com.moloco.sdk.internal.publisher.e0_2.R(aboutActivity, "https://www.calnebex.com/privacy.html");
				return;
			}
			default: {
				com.moloco.sdk.internal.publisher.e0_2.R(aboutActivity, "https://www.calnebex.com/terms.html");
				return;
			}
		}
	}
}
