/*
 * Wraps a Function1 as a LiveData Observer and forwards each changed value to it unchanged.
 */
package com.elrira.project.ixvatia.fragments.content;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class ProgressObserver implements Observer, FunctionAdapter {
	private final Function1 function;

	@Override
	public final void onChanged(Object p0) {
		function.invoke(p0);
	}

	@Override
	public final Function1 getFunctionDelegate() {
		return function;
	}

	/**
	 * Two such observers are equal when both are Observer and FunctionAdapter and wrap equal
	 * delegates, so wrapping the same ProgressListener again matches an existing registration.
	 * hashCode follows the delegate to stay consistent with this.
	 */
	@Override
	public final boolean equals(Object p0) {
		var result = false;

		if (p0 instanceof Observer && p0 instanceof FunctionAdapter) {
			final var this$0 = function;
			final FunctionAdapter p0_0 = (FunctionAdapter) p0;
			final var function1 = p0_0.getFunctionDelegate();
			result = Intrinsics.areEqual(this$0, function1);
		}

		return result;
	}

	@Override
	public final int hashCode() {
		return function.hashCode();
	}

	ProgressObserver(ProgressListener progressListener) {
		this.function = progressListener;
	}
}
