/*
 * Linear and radial gradient kinds, each exposing its lowercase name through getKey().
 */
package ads.model;

import common.KeyProvider;

// Enum for gradient types
public enum GradientType implements KeyProvider {
    Linear("linear"),
    Radial("radial");

    public final String value;

    GradientType(String value) {
        this.value = value;
    }

    @Override
    public String getKey() {
        return this.value;
    }

}
