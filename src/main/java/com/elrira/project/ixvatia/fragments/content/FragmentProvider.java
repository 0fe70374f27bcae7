/*
 * Zero-argument function that returns the fragment it was built with; StoreOwnerProvider calls it
 * to get the owner of the ViewModel store.
 */
package com.elrira.project.ixvatia.fragments.content;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Возвращает фрагмент, владеющий ViewModel */
final class FragmentProvider extends Lambda implements Function0 {
	private final Fragment fragment;

	@Override
	public final Object invoke() {
		return fragment;
	}

	FragmentProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}
}
