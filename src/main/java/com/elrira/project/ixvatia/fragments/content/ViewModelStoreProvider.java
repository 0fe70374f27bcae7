/*
 * Gives the ContentViewModel lazy the ViewModelStore of the shared owner, so the view model is
 * kept in, and lives as long as, that owner's store.
 */
package com.elrira.project.ixvatia.fragments.content;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewModelStoreProvider extends Lambda implements Function0 {
	private final Lazy ownerLazy;

	@Override
	public final Object invoke() {
		return ((ViewModelStoreOwner) ownerLazy.getValue())
				.getViewModelStore();
	}

	ViewModelStoreProvider(Lazy lazy) {
		super(0);
		this.ownerLazy = lazy;
	}
}
