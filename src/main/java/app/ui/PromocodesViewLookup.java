/*
 * Lazily looks up one view of the promocodes screen, chosen by the type set at construction. Types
 * 0 to 5 each have their own view, and a default branch covers any other value.
 */
package app.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calnebex.zenrotro.activities.PromocodesActivity;

import kotlin.jvm.functions.Function0;

public final class PromocodesViewLookup implements Function0 {
	// Selects which view of the promocodes screen is looked up
	public final int type;
	public final PromocodesActivity activity;

	public PromocodesViewLookup(PromocodesActivity promocodesActivity, int i) {
		this.type = i;
		this.activity = promocodesActivity;
	}

	@Override
	public final Object invoke() {
		int type = this.type;
		// It is held as an AppCompatActivity because only findViewById is needed here.
		AppCompatActivity appCompatActivity = this.activity;
		switch (type) {
			case 0: {
				return appCompatActivity.findViewById(2131363090);
			}
			case 1: {
				return appCompatActivity.findViewById(com.calnebex.zenrotro.R.id.progress_bar);
			}
			case 2: {
				return (TextView) appCompatActivity.findViewById(com.calnebex.zenrotro.R.id.back_text);
			}
			case 3: {
				return (Button) appCompatActivity.findViewById(com.calnebex.zenrotro.R.id.borders_button);
			}
			case 4: {
				return (Button) appCompatActivity.findViewById(com.calnebex.zenrotro.R.id.paste_from_clipboard_button);
			}
			case 5: {
				// These casts are checked at run time, so a layout where this id holds another
				// view type throws a ClassCastException.
				return (EditText) appCompatActivity.findViewById(com.calnebex.zenrotro.R.id.code_input);
			}
			default: {
				// Every type outside 0 to 5, negatives included, returns this view.
				return appCompatActivity.findViewById(2131362079);
			}
		}
	}
}
