/*
 * Appear and disappear transitions keyed by lowercase name. AdAssetRegistry and AdContainerConfig
 * use this enum as their EnumMap key type.
 */
package ads.model;

import common.KeyProvider;

// Enum for visibility animation types
public enum VisibilityChange implements KeyProvider {
    Appear("appear"),
    Disappear("disappear");

    public final String value;

    VisibilityChange(String value) {
        this.value = value;
    }

    @Override
    public String getKey() {
        return this.value;
    }

}
