/*
 * Receives the boolean outcome of opening a pack during one benchmark step. On success it posts
 * the step's result and starts the next step. On failure it posts an error result to the UI
 * thread. The start time captured at construction gives the elapsed milliseconds in both branches.
 */
package app.ui;

import com.calnebex.zenrotro.activities.BenchmarkActivity;
import com.calnebex.zenrotro.ext.PackContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BenchmarkPackCallback implements Function1 {
	public final BenchmarkActivity activity;
	public final int index;
	public final long startTime;
	public final PackContext packContext;

	public BenchmarkPackCallback(BenchmarkActivity benchmarkActivity, int i, long j, PackContext packContext) {
		this.activity = benchmarkActivity;
		this.index = i;
		this.startTime = j;
		this.packContext = packContext;
	}

	@Override
	public final Object invoke(Object obj) {
		// The argument is unboxed as a Boolean, so a null or non-Boolean value throws here.
		boolean success = (Boolean) obj;
		int flags = BenchmarkActivity.defaultFlags;
		BenchmarkActivity benchmarkActivity = this.activity;
		int index = this.index;
		long startTime = this.startTime;
		if (success) {
			BenchmarkActivity.Companion.postProgress(benchmarkActivity, index, System.currentTimeMillis() - startTime, "Success");
			// Continue with the next benchmark step
			index++;
			// The same pack context is handed on with the incremented index, so steps chain
			// through this callback, e.g. success at step 2 starts step 3.
			benchmarkActivity.STARTBENCHMARK(index, packContext);
		} else {
			long elapsed = System.currentTimeMillis() - startTime;
			// The final true marks the step as failed, which makes the result runnable show the
			// run button again.
			benchmarkActivity.runOnUiThread(new BenchmarkResultRunnable(benchmarkActivity, index, elapsed, "PackBase.openPackBase is not Success", true));
		}
		return Unit.INSTANCE;
	}
}
