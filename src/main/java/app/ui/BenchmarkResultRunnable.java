/*
 * Writes a finished benchmark step's elapsed time and message into that step's row on the UI
 * thread, and shows or hides the run button.
 */
package app.ui;

import android.widget.TextView;

import com.calnebex.zenrotro.activities.BenchmarkActivity;

import java.util.List;

import kotlin.Triple;

public final class BenchmarkResultRunnable implements Runnable {
	public final BenchmarkActivity activity;
	public final int index;
	public final long elapsed;
	public final String message;
	public final boolean failed;

	public BenchmarkResultRunnable(BenchmarkActivity benchmarkActivity, int i, long j, String str, boolean z) {
		this.activity = benchmarkActivity;
		this.index = i;
		this.elapsed = j;
		this.message = str;
		this.failed = z;
	}

	@Override
	public final void run() {
		int flags = BenchmarkActivity.defaultFlags;
		BenchmarkActivity benchmarkActivity = this.activity;
		List list = benchmarkActivity.getResultList();
		int index = this.index;
		TextView timeText = (TextView) ((Triple) list.get(index)).getSecond();
		long elapsed = this.elapsed;
		String message = this.message;
		// When the row has no separate time view, the time is folded into the message, e.g. 250
		// and "Success" show "(250 ms) Success".
		if (timeText == null) {
			((TextView) ((Triple) benchmarkActivity.getResultList().get(index)).getThird()).setText("(" + elapsed + " ms) " + message);
		} else {
			timeText.setText(elapsed + " ms");
			((TextView) ((Triple) benchmarkActivity.getResultList().get(index)).getThird()).setText(message);
		}
		// 0 and 8 are View.VISIBLE and View.GONE, so the run button appears only after a failed
		// step and is hidden otherwise.
		benchmarkActivity.getRunButton().setVisibility(failed ? 0 : 8);
	}
}
