/*
 * Forwards progress events for one benchmark row to the UI thread. Each event's current value and
 * maximum are wrapped in a BenchmarkProgressRunnable together with the row index.
 */
package app.ui;

import com.calnebex.zenrotro.activities.BenchmarkActivity;
import com.calnebex.zenrotro.ext.IIntIntEventHandler;

public final class BenchmarkProgressHandler implements IIntIntEventHandler {
	public final int type;
	public final BenchmarkActivity activity;
	public final int index;

	/**
	 * The arguments are in a different order from the fields: the second int is the row index and
	 * the third is the type.
	 */
	public BenchmarkProgressHandler(BenchmarkActivity benchmarkActivity, int i, int i2) {
		this.type = i2;
		this.activity = benchmarkActivity;
		this.index = i;
	}

	@Override
	public final void eventAction(int i, int i2) {
		int type = this.type;
		int i3 = this.index;
		BenchmarkActivity benchmarkActivity = this.activity;
		// All three branches do the same thing, so the type has no effect on behaviour.
		switch (type) {
			case 0: {
				int flags = BenchmarkActivity.defaultFlags;
				benchmarkActivity.runOnUiThread(new BenchmarkProgressRunnable(benchmarkActivity, i3, i, i2));
				return;
			}
			case 1: {
				int flags = BenchmarkActivity.defaultFlags;
				benchmarkActivity.runOnUiThread(new BenchmarkProgressRunnable(benchmarkActivity, i3, i, i2));
				return;
			}
			default: {
				int flags = BenchmarkActivity.defaultFlags;
				benchmarkActivity.runOnUiThread(new BenchmarkProgressRunnable(benchmarkActivity, i3, i, i2));
				return;
			}
		}
	}
}
