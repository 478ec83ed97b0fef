/*
 * Updates one benchmark row's percent text and progress bar on the UI thread from a progress value
 * and its maximum.
 */
package app.ui;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnebex.zenrotro.activities.BenchmarkActivity;

import java.util.List;

import kotlin.Triple;

public final class BenchmarkProgressRunnable implements Runnable {
	public final BenchmarkActivity activity;
	public final int index;
	public final int progress;
	public final int max;

	public BenchmarkProgressRunnable(BenchmarkActivity benchmarkActivity, int index, int progress, int max) {
		this.activity = benchmarkActivity;
		this.index = index;
		this.progress = progress;
		this.max = max;
	}

	@Override
	public final void run() {
		int flags = BenchmarkActivity.defaultFlags;
		BenchmarkActivity benchmarkActivity = this.activity;
		List list = benchmarkActivity.getResultList();
		int index = this.index;
		// Each row is a Triple of (progress bar, percent text, message text). The index must be
		// within getResultList().
		TextView percentText = (TextView) ((Triple) list.get(index)).getSecond();
		int progress = this.progress;
		int max = this.max;
		if (percentText != null) {
			// The percent is computed in float and truncated, e.g. progress 37 of max 120 gives
			// 30.83 and shows 30%. Because the arithmetic is floating-point, a max of 0 does not
			// throw.
			percentText.setText((int) (progress * 100.0F / max) + "%");
		}
		// The maximum is set before the progress, so the bar does not clamp the new progress
		// against an older, smaller max.
		ProgressBar maxBar = (ProgressBar) ((Triple) benchmarkActivity.getResultList().get(index)).getFirst();
		if (maxBar != null) {
			maxBar.setMax(max);
		}
		ProgressBar progressBar = (ProgressBar) ((Triple) benchmarkActivity.getResultList().get(index)).getFirst();
		if (progressBar != null) {
			progressBar.setProgress(progress);
		}
	}
}
