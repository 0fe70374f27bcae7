/*
 * Holds the content screen's views, all passed in by whoever inflates fragment_content: the name,
 * description and screenshot carousel, the file list with its hint, the action button, the
 * progress bar, and the back and add-to-best images. Nothing is looked up here, so each field is
 * exactly what the caller passed, null included.
 */
package databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

/** Views of fragment_content. */
public final class ContentBinding {
	public final ConstraintLayout root;
	public final ImageView addToBest;
	public final AppCompatButton contentAction;
	public final TextView contentDescription;
	public final RecyclerView contentFiles;
	public final TextView contentFilesHint;
	public final TextView contentName;
	public final ImageCarousel contentScreenshots;
	public final ImageView goBack;
	public final ProgressBar progressBar;

	public ContentBinding(ConstraintLayout root, ImageView addToBest, AppCompatButton contentAction,
			TextView contentDescription, RecyclerView contentFiles, TextView contentFilesHint,
			TextView contentName, ImageCarousel contentScreenshots, ImageView goBack,
			ProgressBar progressBar) {
		this.root = root;
		this.addToBest = addToBest;
		this.contentAction = contentAction;
		this.contentDescription = contentDescription;
		this.contentFiles = contentFiles;
		this.contentFilesHint = contentFilesHint;
		this.contentName = contentName;
		this.contentScreenshots = contentScreenshots;
		this.goBack = goBack;
		this.progressBar = progressBar;
	}
}
