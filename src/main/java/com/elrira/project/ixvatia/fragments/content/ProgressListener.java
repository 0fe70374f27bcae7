/*
 * Applies each download progress value to the content screen's progress bar, and turns its tint
 * green only at exactly 100.
 */
package com.elrira.project.ixvatia.fragments.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ProgressListener extends Lambda implements Function1 {
	private final ContentFragment fragment;

	@Override
	public final Object invoke(Object p1) {
		final Integer it = (Integer) p1;
		final var progress = it.intValue();
		fragment.getBinding().progressBar.setProgress(progress);
		// Resetting the tint first clears any green left from an earlier 100 when a lower value
		// arrives; 99 or 101 keep the default tint.
		fragment.getBinding().progressBar.setProgressTintList(null);
		if (progress == 100) {
			fragment.getBinding().progressBar.setProgressTintList(fragment.greenTint.getValue());
		}
		final var unit = Unit.INSTANCE;

		return unit;
	}

	ProgressListener(ContentFragment fragment) {
		super(1);
		this.fragment = fragment;
	}
}
