/*
 * Supplies the creation extras for the ContentViewModel lazy: the shared owner's default extras
 * when it implements HasDefaultViewModelProviderFactory, otherwise CreationExtras.Empty.
 */
package com.elrira.project.ixvatia.fragments.content;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CreationExtrasProvider extends Lambda implements Function0 {
	private final Lazy ownerLazy;

	@Override
	public final Object invoke() {
		// Reading ownerLazy resolves the shared owner on first use; the same instance also serves
		// the store and factory providers.
		final var owner = (ViewModelStoreOwner) ownerLazy.getValue();
		final var hasDefaultViewModelProviderFactory =
				(owner instanceof HasDefaultViewModelProviderFactory)
				? (HasDefaultViewModelProviderFactory) owner : null;
		final CreationExtras extras = (hasDefaultViewModelProviderFactory != null)
				? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras()
				: CreationExtras.Empty.INSTANCE;

		return extras;
	}

	CreationExtrasProvider(Lazy owner) {
		// Arity 0 matches Function0.
		super(0);
		this.ownerLazy = owner;
	}
}
