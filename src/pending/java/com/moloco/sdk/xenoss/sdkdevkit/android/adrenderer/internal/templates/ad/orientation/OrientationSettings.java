/*
 * Immutable pair of an orientation code and a flag for whether the orientation may change, with
 * value equality and a readable text form.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation;

import app.util.ValueUtils;

public final class OrientationSettings {

    public final int orientation;
    public final boolean allowOrientationChange;

    public OrientationSettings(
        int orientation,
        boolean allowOrientationChange
        ) {
        this.orientation = orientation;
        this.allowOrientationChange = allowOrientationChange;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof OrientationSettings) {
                OrientationSettings orientationSettings = (OrientationSettings) o;
                if (orientation == orientationSettings.orientation) {
                    if (allowOrientationChange == orientationSettings.allowOrientationChange) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = ValueUtils.ordinalHash(orientation);
        result = 31 * result + (allowOrientationChange ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Codes 1, 2 and 3 print as Portrait, Landscape and None, and any other code prints the
        // word null, while equals still compares the raw int. For example, (2, false) prints
        // orientation=Landscape, allowOrientationChange=false.
        return "OrientationSettings(orientation=" + (orientation == 1 ? "Portrait" : (orientation == 2 ? "Landscape" : (orientation == 3 ? "None" : "null"))) + ", allowOrientationChange=" + allowOrientationChange + ')';
    }

    public OrientationSettings() {
        // Defaults to code 3, which prints as None, with orientation change allowed.
        this(3, true);
    }
}
