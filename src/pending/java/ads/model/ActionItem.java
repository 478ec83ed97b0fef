package ads.model;

import android.graphics.Bitmap;

import checks.Preconditions;

import support.HashUtils;

/**
 * Button action configuration.
 *
 * @param type Action type (REDIRECT, COPY_TO_CLIPBOARD).
 * @param title Button display text (e.g., "Visit Site").
 * @param data Action data (URL to open or text to copy).
 * @param icon Optional bitmap for the button.
 */
public final class ActionItem {
    public final int type;
    public final String title;
    public final String data;
    public final Bitmap icon;

    public ActionItem(int type, String title, String data, Bitmap icon) {
        // type is checked by requireSet before any field is set.
        Preconditions.requireSet(type, "type");
        this.type = type;
        this.title = title;
        this.data = data;
        this.icon = icon;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ActionItem)) return false;

        ActionItem action = (ActionItem) other;
        // icon is left out, so items that differ only in their bitmap are equal. title and data
        // must be non-null, or equals throws.
        return type == action.type && title.equals(action.title) && data.equals(action.data);
    }

    public int hashCode() {
        // Leaves icon out as well, using the same fields as equals.
        int result = com.mbridge.msdk.activity.a_2.g(HashUtils.ordinal(type) * 31, 31, title);
        return data.hashCode() + result;
    }

    public String toString() {
        int typeInt = type;
        // Type 1 prints as REDIRECT, 2 as COPY_TO_CLIPBOARD, and any other value as "null".
        String typeStr = typeInt == 1 ? "REDIRECT" : typeInt == 2 ? "COPY_TO_CLIPBOARD" : "null";
        return "Action(type=" + typeStr + ", title=" + title + ", data=" + data + ')';
    }
}
