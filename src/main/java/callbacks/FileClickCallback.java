/*
 * It has one method, so a lambda or method reference can serve as the callback.
 */
package callbacks;

import com.elrira.project.ixvatia.logic.models.ExtFile;

/** Told when the user picks one of an add-on's files. */
public interface FileClickCallback {
	void onFileClick(ExtFile file);
}
