/*
 * Empty ViewModel that ContentLoadCallback keeps a reference to.
 */
package app.fragments.loader;

import androidx.lifecycle.ViewModel;

public final class ContentViewModel extends ViewModel {
}
