/*
 * Lazily finds a child of the given view. Type 0 returns the singleSuffix text view, and any other
 * type returns the child with the fixed numeric id.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.calnebex.zenrotro.R;

import kotlin.jvm.functions.Function0;

public final class ViewLookup implements Function0 {
	public final int type;
	public final View view;

	public ViewLookup(View view, int i) {
		this.type = i;
		this.view = view;
	}

	@Override
	public final Object invoke() {
		switch (type) {
			case 0: {
				return (TextView) view.findViewById(R.id.singleSuffix);
			}
			default: {
				return view.findViewById(2131362138);
			}
		}
	}
}
