/*
 * Criteria for accepting creatives. Each constant carries a snake_case key that getKey() returns,
 * for example BrokenCreative returns broken_creative.
 */
package ads.model;

import common.KeyProvider;

// Enum for creative validation criteria.
public enum CreativeValidation implements KeyProvider {
    ValidCreative("valid_creative"),
    BrokenCreative("broken_creative"),
    AnyCreative("any_creative"),
    Never("never");

    public final String value;

    CreativeValidation(String value) {
        this.value = value;
    }

    @Override
    public String getKey() {
        return this.value;
    }

}
