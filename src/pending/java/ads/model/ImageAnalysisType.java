/*
 * Kinds of image analysis, each keyed by its snake_case name. Offset uses one to tag its point.
 */
package ads.model;

import common.KeyProvider;

// Enum for image analysis point
public enum ImageAnalysisType implements KeyProvider {
    ColorHistogram("color_histogram"),
    BrightnessVariance("brightness_variance"),
    EdgeDetection("edge_detection");

    ImageAnalysisType(String value) {
        this.value = value;
    }

    public final String value;

    @Override
    public String getKey() {
        return this.value;
    }

}
