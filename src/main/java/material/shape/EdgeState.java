/*
 * Nothing here writes the arrays or the flags. The ShapePathOp entries stay null until something
 * stores one for each corner and edge.
 */
package material.shape;

import java.util.BitSet;

/**
 * What ShapePathProvider last reported of each corner (index 0 to 3) and edge. operationFlags holds
 * a flag per corner in bits 0 to 3 and per edge in bits 4 to 7; it is cleared for each one reported.
 */
public final class EdgeState {
    public final BitSet operationFlags = new BitSet(8);
    public final ShapePathOp[] cornerOperations = new ShapePathOp[4];
    public final ShapePathOp[] edgeOperations = new ShapePathOp[4];

    /** Handed to ShapePathProvider.calculatePath to fill its owner. */
    public static final class Listener {
        public final EdgeState owner;

        public Listener(EdgeState owner) {
            this.owner = owner;
        }
    }
}
