package app.fragments.loader;

import com.elrira.project.ixvatia.logic.models.Content;

import java.util.List;

/**
 * Carries List<? extends Content> so the content response parses as a list.
 */
public final class ContentListTypeToken extends t5.a_2<List<? extends Content>> {
}
