/*
 * Static fields hold the loaded list, the favourite ids and the current add-on for all screens.
 * The getters return those same objects rather than copies, so changes made through them, such as
 * clearing bestIds, show everywhere.
 */
package storage;

import com.elrira.project.ixvatia.logic.models.Content;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Keeps the loaded add-ons, the favourite ids and the add-on being opened, for every screen. */
public final class ContentHolder {

	/** Every add-on of the last load, in the server's order. */
	public static List<Content> contents = new ArrayList<>();

	/** Ids of the favourites, as saved under "ixvatia_best". */
	public static Set<Integer> bestIds = new LinkedHashSet<>();

	/** The add-on that the content screen shows next. */
	public static Content content;

	private ContentHolder() {
	}

	public static List<Content> getContent() {
		return contents;
	}

	public static Set<Integer> getBest() {
		return bestIds;
	}

	public static Content getTemp() {
		return content;
	}
}
