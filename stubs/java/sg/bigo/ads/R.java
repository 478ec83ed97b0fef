// Stand-in for the Bigo ads SDK's resource ids: the merged id this app looks up.
package sg.bigo.ads;

public final class R {
    public static final class id {
        public static final int title = androidx.appcompat.R.id.title;
    }
}
