package ads.model;

import common.KeyProvider;

// Enum for horizontal alignment
public enum Alignment implements KeyProvider {
    /**
     * Gravity numbers as given: 3 for left, 1 for center, 5 for right.
     */
    Left("left", 3),
    Center("center", 1),
    Right("right", 5);

    public final String value;

    // Gravity value for this alignment.
    public final int gravity;

    Alignment(String value, int gravity) {
        this.value = value;
        this.gravity = gravity;
    }

    @Override
    public String getKey() {
        return this.value;
    }

}
