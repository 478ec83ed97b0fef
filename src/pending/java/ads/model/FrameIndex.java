/*
 * AdValue that carries a single int frame index.
 */
package ads.model;

public final class FrameIndex implements AdValue {

    public final int index;


    public FrameIndex(int index) {
        this.index = index;
    }
}
