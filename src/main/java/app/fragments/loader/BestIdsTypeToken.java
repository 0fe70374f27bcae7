/*
 * Gson type token carrying Set<Integer> for the saved best ids.
 */
package app.fragments.loader;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

public final class BestIdsTypeToken extends TypeToken<Set<Integer>> {
}
