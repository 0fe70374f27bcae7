/*
 * Gson type token carrying List<? extends Content> for the content array.
 */
package app.fragments.loader;

import com.elrira.project.ixvatia.logic.models.Content;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ContentListTypeToken extends TypeToken<List<? extends Content>> {
}
