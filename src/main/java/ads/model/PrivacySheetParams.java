package ads.model;

import java.util.ArrayList;

/**
 * Privacy sheet configuration.
 *
 * @param title Sheet title.
 * @param subtitle Sheet description.
 * @param actions List of redirect actions (e.g., Privacy Policy, Terms of Service).
 */
public final class PrivacySheetParams {
    public final String title;
    public final String subtitle;
    public final ArrayList actions;

    /**
     * actions is kept by reference, so later changes to the list alter equality and the hash.
     */
    public PrivacySheetParams(String title, String subtitle, ArrayList actions) {
        this.title = title;
        this.subtitle = subtitle;
        this.actions = actions;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PrivacySheetParams)) return false;

        PrivacySheetParams params = (PrivacySheetParams) other;
        // All three fields must be non-null. actions compares element by element, in order.
        return title.equals(params.title) && subtitle.equals(params.subtitle) && actions.equals(params.actions);
    }

    public int hashCode() {
        // Hashes the same three fields that equals compares.
        int h = com.mbridge.msdk.activity.a_2.g(title.hashCode() * 31, 31, subtitle);
        return actions.hashCode() + h;
    }

    public String toString() {
        return "PrivacySheetParams(title=" + title + ", subtitle=" + subtitle + ", actions=" + actions + ")";
    }
}
