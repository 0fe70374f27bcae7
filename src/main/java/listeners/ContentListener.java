/*
 * HomeFragment implements it, and ContentListAdapter holds one to pass row clicks on.
 */
package listeners;

import com.elrira.project.ixvatia.logic.models.Content;

/** Told when the user picks an add-on in a list. */
public interface ContentListener {
	void onContentClick(Content content);
}
