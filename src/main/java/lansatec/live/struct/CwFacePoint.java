/*
 * Public-field point with float x and y, the element type of LivingImageFrame keypoints.
 */
package lansatec.live.struct;

public class CwFacePoint {
    public float x;
    public float y;
}
