/*
 * Immutable animation description made of a style code, an easing, a duration in milliseconds and
 * an edge.
 */
package ads.model;

import checks.Preconditions;

// Specification for an animation
public final class AnimationSpec {

    public final int style;

    public final Easing easing;

    public final long durationMillis;

    public final Edge edge;

    public AnimationSpec(
            VisibilityChange change,
            int style,
            Easing easing,
            long durationMillis,
            Edge edge
    ){
        // style is passed to Preconditions.requireSet before any field is assigned.
        Preconditions.requireSet(style, "style");
        this.style = style;
        this.easing = easing;
        this.durationMillis = durationMillis;
        this.edge = edge;
    }


}
