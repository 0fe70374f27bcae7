package app.fragments.loader;

import java.util.Set;

/**
 * Carries the generic type Set<Integer> for parsing the saved best ids.
 */
public final class BestIdsTypeToken extends t5.a_2<Set<Integer>> {
}
