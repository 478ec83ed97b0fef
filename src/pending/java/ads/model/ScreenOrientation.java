/*
 * Portrait and landscape orientations, each with a lowercase key and a fixed int code, 7 and 6
 * respectively.
 */
package ads.model;

import common.KeyProvider;

// Enum for screen orientation
public enum ScreenOrientation implements KeyProvider {
    Portrait("portrait", 7),
    Landscape("landscape", 6);

    public final String value;
    public final int code;

    ScreenOrientation(String value, int code) {
        this.value = value;
        this.code = code;
    }

    @Override
    public String getKey() {
        return this.value;
    }

}
