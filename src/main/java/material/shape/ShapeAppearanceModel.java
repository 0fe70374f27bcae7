/*
 * A mutable set of twelve public fields: a size and a treatment for each corner and a treatment
 * for each edge, each replaced by assignment. With every size 0, CornerTreatment's radius is 0
 * whatever the interpolation, so the default is a plain rectangle.
 */
package material.shape;

/** Corner sizes, corner treatments and edges of a shape. All corners start sharp, all edges straight. */
public final class ShapeAppearanceModel {
    public CornerSize topLeftCornerSize = new CornerSize(0);
    public CornerSize topRightCornerSize = new CornerSize(0);
    public CornerSize bottomRightCornerSize = new CornerSize(0);
    public CornerSize bottomLeftCornerSize = new CornerSize(0);
    public CornerTreatment topLeftCorner = new CornerTreatment();
    public CornerTreatment topRightCorner = new CornerTreatment();
    public CornerTreatment bottomRightCorner = new CornerTreatment();
    public CornerTreatment bottomLeftCorner = new CornerTreatment();
    public EdgeTreatment topEdge = new EdgeTreatment();
    public EdgeTreatment rightEdge = new EdgeTreatment();
    public EdgeTreatment bottomEdge = new EdgeTreatment();
    public EdgeTreatment leftEdge = new EdgeTreatment();
}
