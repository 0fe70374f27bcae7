/*
 * Casts the fragment provider's result to ViewModelStoreOwner. As the initializer of the shared
 * owner lazy, its result is cached after the first successful call.
 */
package com.elrira.project.ixvatia.fragments.content;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StoreOwnerProvider extends Lambda implements Function0 {
	private final Function0 provider;

	@Override
	public final Object invoke() {
		return (ViewModelStoreOwner) provider.invoke();
	}

	StoreOwnerProvider(FragmentProvider fragmentProvider) {
		super(0);
		this.provider = fragmentProvider;
	}
}
