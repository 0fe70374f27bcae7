/*
 * Wraps one mutable raw HashMap, read by SessionStatesCallback when it builds pack states.
 */
package oblanex.internal;

import java.util.HashMap;

public final class PackStateMap {

    public final HashMap packStates = new HashMap();
}
