package app.player.view;

import android.view.View;

import com.calnebex.zenrotro.components.TrackBars;
import com.calnebex.zenrotro.ext.Project;

import app.playback.MainAdapter;

public final class TrackBarClickListener implements View.OnClickListener {

    public final int action;
    public final TrackBars bars;

    public TrackBarClickListener(TrackBars bars, int action) {

        this.action = action;
        this.bars = bars;

    }

    @Override
    public final void onClick(View view) {

        TrackBars trackBars = bars;

        // Action 0 pauses. Action 1 taps with -1, -1. Any other action taps with the adapter's
        // target and start steps.
        switch (action) {

            case 0:

                MainAdapter adapter0 = trackBars.adapter;
                if (adapter0 != null) {
                    adapter0.pause();
                }

                return;

            case 1:

                float scale0 = TrackBars.scale;
                Project project = trackBars.getProject();
                MainAdapter adapter1 = trackBars.adapter;

                // The tap is skipped unless both a project and an adapter are set.
                if (project != null && adapter1 != null) {
                    adapter1.onPatternTapped(-1, -1);
                }

                return;

            default:

                float scale1 = TrackBars.scale;
                Project proj = trackBars.getProject();
                MainAdapter adapter2 = trackBars.adapter;

                if (proj != null && adapter2 != null) {
                    // Both steps are shifted down by one: target 4 and start 1 put pattern 3 with
                    // filter 0, as updatePlayback plays them.
                    int startStep = adapter2.getStartStep();
                    int targetStep = adapter2.getTargetStep();
                    adapter2.onPatternTapped(targetStep - 1, startStep - 1);
                }

        }

    }
}
