package ads.model;

import java.util.Locale;

public final class LowerCaseKey {

    // Lowercase (English locale) form of the raw string.
    public final String value;

    public LowerCaseKey(String raw){
// raw must not be null. Locale.ENGLISH avoids locale-dependent case mapping.
value = raw.toLowerCase(Locale.ENGLISH);
    }
}
