// Stand-in for the ironSource Bigo adapter's resource ids: the merged id this app looks up.
package com.ironsource.adapters.bigo;

public final class R {
    public static final class id_2 {
        public static final int checkbox = androidx.appcompat.R.id.checkbox;
    }
}
