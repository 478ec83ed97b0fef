/*
 * Mutable collection point for an ad's assets. It holds separate lists for images, videos, texts
 * and actions, two HashMaps indexed by key and by name, and an EnumMap of animations. The
 * constructor sets only type, the empty containers and an opaque black background. shape is the
 * only non-final field and stays null until a caller assigns it.
 */
package ads.model;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;

public final class AdAssetRegistry {
    public final int type;
    public LayoutStyle shape;
    public final int backgroundColor;

    public final ArrayList images;

    public final ArrayList videos;

    public final ArrayList texts;

    public final HashMap byKey;

    public final HashMap byName;

    public final EnumMap animations;

    public final ArrayList actions;

    public AdAssetRegistry(int type) {
        this.type = type;
        this.images = new ArrayList();
        this.videos = new ArrayList();
        this.texts = new ArrayList();
        this.byKey = new HashMap();
        this.byName = new HashMap();
        // EnumMap needs the key class up front, so only VisibilityChange keys can be stored.
        this.animations = new EnumMap(VisibilityChange.class);
        this.actions = new ArrayList();
        // 0xFF000000, opaque black
        this.backgroundColor = -16777216;
    }

}
