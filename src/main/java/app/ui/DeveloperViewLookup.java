/*
 * Supplies values to the developer screen on demand, chosen by type. Type 0 lists the log files in
 * the cache directory. Type 1 and any other type look up a view by id.
 */
package app.ui;

import androidx.appcompat.widget.SwitchCompat;

import arrays.ArrayOps;

import com.calnebex.zenrotro.activities.DeveloperActivity;

import java.io.File;

import kotlin.jvm.functions.Function0;

import ordering.Comparators;

public final class DeveloperViewLookup implements Function0 {
	public final int type;
	public final DeveloperActivity activity;

	public DeveloperViewLookup(DeveloperActivity developerActivity, int i) {
		this.type = i;
		this.activity = developerActivity;
	}

	@Override
	public final Object invoke() {
		int type = this.type;
		DeveloperActivity developerActivity = this.activity;
		switch (type) {
			case 0: {
				int flags = DeveloperActivity.defaultFlags;
				// Log files from the cache directory, sorted
				File[] files = new File(developerActivity.getCacheDir(), "logs/")
						.listFiles(new org.bidon.sdk.databinders.session.a_2(1));
				// listFiles returns null when the logs directory does not exist or cannot be read,
				// and that null is returned unchanged instead of being sorted.
				if (files != null) {
					// The array is sorted in place and then returned.
					ArrayOps.sortWith((Comparable[]) files, Comparators.SORT_ORDER);
				}
				return files;
			}
			case 1: {
				int flags = DeveloperActivity.defaultFlags;
				return developerActivity.findViewById(2131362307);
			}
			default: {
				int flags = DeveloperActivity.defaultFlags;
				// Any type other than 0 and 1 returns the switch view.
				return (SwitchCompat) developerActivity.findViewById(2131362308);
			}
		}
	}
}
