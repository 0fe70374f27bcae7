package material.shape;

import oblanex.internal.AppUtils;

/** Corner sizes, corner treatments and edges of a shape. All corners start sharp, all edges straight. */
public final class ShapeAppearanceModel {
    public CornerTreatment topLeftCornerSize = new CornerTreatment(0);
    public CornerTreatment topRightCornerSize = new CornerTreatment(0);
    public CornerTreatment bottomRightCornerSize = new CornerTreatment(0);
    public CornerTreatment bottomLeftCornerSize = new CornerTreatment(0);
    public AppUtils topLeftCorner = new AppUtils();
    public AppUtils topRightCorner = new AppUtils();
    public AppUtils bottomRightCorner = new AppUtils();
    public AppUtils bottomLeftCorner = new AppUtils();
    public EdgeTreatment topEdge = new EdgeTreatment();
    public EdgeTreatment rightEdge = new EdgeTreatment();
    public EdgeTreatment bottomEdge = new EdgeTreatment();
    public EdgeTreatment leftEdge = new EdgeTreatment();
}
