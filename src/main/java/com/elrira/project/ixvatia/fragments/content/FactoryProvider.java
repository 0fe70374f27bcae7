/*
 * Chooses the ViewModelProvider.Factory for the ContentViewModel lazy: the shared owner's default
 * factory when the owner implements HasDefaultViewModelProviderFactory and returns one, otherwise
 * the fragment's own default factory.
 */
package com.elrira.project.ixvatia.fragments.content;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FactoryProvider extends Lambda implements Function0 {
	private final Fragment fragment;
	private final Lazy ownerLazy;

	@Override
	public final Object invoke() {
		final var owner = (ViewModelStoreOwner) ownerLazy.getValue();
		final var hasDefaultViewModelProviderFactory = (owner instanceof HasDefaultViewModelProviderFactory) ? (HasDefaultViewModelProviderFactory) owner : null;
		final var defaultFactory = (hasDefaultViewModelProviderFactory != null)
				? hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()
				: null;
		// Example: an owner without a default factory yields null above, so the fragment's factory
		// is returned. With the fragment itself as owner, both paths give that fragment's factory.
		final var return$ = (defaultFactory != null)
				? defaultFactory
				: fragment.getDefaultViewModelProviderFactory();

		return return$;
	}

	FactoryProvider(Fragment fragment, Lazy owner) {
		super(0);
		this.fragment = fragment;
		this.ownerLazy = owner;
	}
}
