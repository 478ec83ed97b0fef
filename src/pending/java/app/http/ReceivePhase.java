/*
 * Pipeline phase set that picks one of two fixed phase lists by variant and reports whether it is
 * enabled.
 */
package app.http;

import com.appodeal.ads.network.httpclients.verification.a_2;

import pipeline.PhaseBase;

public final class ReceivePhase extends PhaseBase {
    public static final a_2 BEFORE = new a_2("Before", 3);
    public static final a_2 STATE = new a_2("State", 3);
    public static final a_2 AFTER = new a_2("After", 3);
    public static final a_2 RECEIVE = new a_2("Receive", 3);
    public static final a_2 PARSE = new a_2("Parse", 3);
    public static final a_2 TRANSFORM = new a_2("Transform", 3);
    /**
     * STATE_FINISH and AFTER_FINISH reuse the names State and After but are separate objects, so
     * the two phase lists never share a phase instance.
     */
    public static final a_2 STATE_FINISH = new a_2("State", 3);
    public static final a_2 AFTER_FINISH = new a_2("After", 3);
    public final boolean enabled;
    public final int variant;

    public ReceivePhase(boolean enabled, int variant) {
        // Variant 1 uses the five response phases, any other variant the three receive phases.
        super(variant == 1
                ? new a_2[] {RECEIVE, PARSE, TRANSFORM, STATE_FINISH, AFTER_FINISH}
                : new a_2[] {BEFORE, STATE, AFTER});
        this.variant = variant;
        this.enabled = enabled;
    }

    @Override // pipeline.PhaseBase
    public final boolean isEnabled() {
        // Both branches return the flag, so variant only affects which phase list the constructor
        // chose.
        switch (variant) {
            case 0: return enabled;
            default: return enabled;
        }
    }
}
