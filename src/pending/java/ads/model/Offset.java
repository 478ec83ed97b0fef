/*
 * Point tagged with an ImageAnalysisType, with x and y float coordinates.
 */
package ads.model;

public final class Offset {
    public final ImageAnalysisType point;
    public final float x;
    public final float y;

    public Offset(ImageAnalysisType point, float x, float y){
        this.point = point;
        this.x = x;
        this.y = y;
    }
}
