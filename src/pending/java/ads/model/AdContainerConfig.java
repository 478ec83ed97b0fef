package ads.model;

import app.adapter.MultiDelegate;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

// Holds the configuration settings for the container where ads will be displayed.
public final class AdContainerConfig {

    public final ContainerSettings settings;

    public final MultiDelegate listener;

    public final String placementId;

    // Close button text (e.g. "close").
    public final String closeText;

    public final LayoutConfig layout;

    public final AdCallback callback;

    public final Map extras;

    public final AbstractMap tags;

    public final io.sentry.hints.j_2 hints;

    public final List events;

    public final PlacementMode mode;

    // Lowercase (English locale) version of the key.
    public final String normalizedKey;

    // Readable name for the container; falls back to placementId.
    public final String displayName;

    /**
     * Primary constructor with all configuration parameters.
     */
    public AdContainerConfig(
            ContainerSettings settings,
            String key,
            MultiDelegate listener,
            String placementId,
            String closeText,
            String displayName,
            LayoutConfig layout,
            AdCallback callback,
            Map extras,
            AbstractMap tags,
            io.sentry.hints.j_2 hints,
            ArrayList events,
            PlacementMode mode
    )
    {
        this.settings = settings;
        this.listener = listener;
        this.placementId = placementId;
        this.closeText = closeText;
        this.layout = layout;
        this.callback = callback;
        this.extras = extras;
        this.tags = tags;
        this.hints = hints;
        this.events = events;
        this.mode = mode;
        // key must not be null. Locale.ENGLISH keeps the result the same on every device locale,
        // avoiding the Turkish dotless i.
        this.normalizedKey = key.toLowerCase(Locale.ENGLISH);
        // A null displayName falls back to placementId, which may itself be null.
        this.displayName = displayName != null ? displayName : placementId;
    }

    /**
     * Convenience constructor with default values for optional parameters.
     *
     * @param defaults Bit mask: bit 4 drops the listener, bit 0x10 drops the "close" text.
     */
    public AdContainerConfig(
            ContainerSettings settings,
            String key,
            MultiDelegate listener,
            LayoutConfig layout,
            AdCallback callback,
            int defaults
    ){
        // Value 4 in defaults drops the listener and 0x10 drops the close text. For example,
        // defaults 0x14 gives both as null, and defaults 0 keeps the listener with "close". Extras
        // and tags start empty, with tags keyed by VisibilityChange. The remaining optional fields
        // are null.
        this(
                settings,
                key,
                (defaults & 4) != 0 ? null : listener,
                null,
                (defaults & 0x10) == 0 ? "close" : null,
                null,
                layout,
                callback,
                new HashMap(),
                new EnumMap(VisibilityChange.class),
                null,
                null,
                null);
    }
}
