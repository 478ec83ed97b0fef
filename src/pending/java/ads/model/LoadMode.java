/*
 * Media load modes (full, partial and stream), each returning its snake_case key from getKey().
 */
package ads.model;

import common.KeyProvider;

// Enum for media load mode
public enum LoadMode implements KeyProvider {
    FullLoad("full_load"),
    PartialLoad("partial_load"),
    StreamLoad("stream_load");

    public final String value;

    LoadMode(String value) {
        this.value = value;
    }

    @Override
    public String getKey() {
        return this.value;
    }

}
