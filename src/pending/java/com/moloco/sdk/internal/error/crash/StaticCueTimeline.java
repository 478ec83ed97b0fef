/*
 * Serves one fixed cue list on a timeline with a single event at time 0, so any time before 0 sees
 * no cues and any later time sees the whole list.
 */
package com.moloco.sdk.internal.error.crash;

import java.util.Collections;
import java.util.List;

import qo.d_2;

import app.bridge.q_2;

import um.a_2;

public final class StaticCueTimeline implements d_2 {
    public final List cues;

    /**
     * The q_2 argument is ignored; only the list is kept.
     */
    public StaticCueTimeline(List list, q_2 delegatingHandler) {
        this(list);
    }

    @Override
    public List getCues(long j) {
        return j >= 0 ? this.cues : Collections.EMPTY_LIST;
    }

    @Override
    public long getEventTime(int i) {
        a_2.b(i == 0);
        return 0L;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public int getNextEventTimeIndex(long j) {
        // Example: for time -5 the next event is index 0; for time 0 or later it is -1, meaning no
        // later event.
        return j < 0 ? 0 : -1;
    }

    public StaticCueTimeline(List list) {
        this.cues = list;
    }
}
