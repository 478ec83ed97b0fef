/*
 * Easing curve names with snake_case keys; getKey() returns the stored value, so EaseInOut gives
 * ease_in_out.
 */
package ads.model;

import common.KeyProvider;

// Enum for easing functions
public enum Easing implements KeyProvider {
    Linear("linear"),
    EaseIn("ease_in"),
    EaseOut("ease_out"),
    EaseInOut("ease_in_out");

    public final String value;

    Easing(String value) {
        this.value = value;
    }

    @Override
    public String getKey() {
        return this.value;
    }

}
