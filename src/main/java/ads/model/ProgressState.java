/*
 * Immutable holder of a float progress plus visible and enabled flags.
 */
package ads.model;

public final class ProgressState {
    public final float progress;
    public final boolean visible;
    public final boolean enabled;


    /**
     * Argument order is visible, progress, enabled, unlike the field order, so callers must pass
     * visible first.
     */
    public ProgressState(
            boolean visible,
            float progress,
            boolean enabled
    ) {
        this.progress = progress;
        this.visible = visible;
        this.enabled = enabled;
    }
}
