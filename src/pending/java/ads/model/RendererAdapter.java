package ads.model;

// AdValue implementation that wraps a renderer component.
public final class RendererAdapter implements AdValue {

    public final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2 renderer;

    /**
     * Constructs a new RendererAdapter with the specified renderer.
     *
     * @param renderer The renderer to wrap
     */
    public RendererAdapter(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2 renderer) {
        // Stores the renderer as given; the adapter adds no behaviour of its own.
        this.renderer = renderer;
    }
}
