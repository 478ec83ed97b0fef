/*
 * Rectangle edges keyed by lowercase names. opposite() maps each edge to the one across from it:
 * Left and Right swap, and so do Top and Bottom.
 */
package ads.model;

import common.KeyProvider;

// Enum for rectangle edges
public enum Edge implements KeyProvider {
    Left("left"),
    Top("top"),
    Right("right"),
    Bottom("bottom");

    public final String value;

    Edge(String value) {
        this.value = value;
    }

    public final Edge opposite(){
        // The switch uses the ordinal, so the results depend on the declaration order Left, Top,
        // Right, Bottom. Reordering the constants would change what opposite() returns.
        switch (ordinal()) {
            case 0 -> {
                return Edge.Right;
            }
            case 1 -> {
                return Edge.Bottom;
            }
            case 2 -> {
                return Edge.Left;
            }
            case 3 -> {
                return Edge.Top;
            }
            // None of the four declared constants reaches this branch; it covers only ordinals
            // outside 0 to 3.
            default -> {
                throw new androidx.fragment.app.h0_2();
            }
        }

    }

    @Override
    public String getKey() {
        return this.value;
    }

}
