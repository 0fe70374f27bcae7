package app.fragments.loader;

import androidx.lifecycle.j0_2;

/**
 * Declares no state of its own; ContentLoadCallback only holds a reference.
 */
public final class ContentViewModel extends j0_2 {
}
