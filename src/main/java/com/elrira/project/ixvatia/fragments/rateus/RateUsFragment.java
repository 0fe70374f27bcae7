/*
 * Shows the rate-us layout and hands the rate button to a NavClickListener that holds this
 * fragment. The binding is kept in a field so that code outside can reach the rating bar through
 * getBinding.
 */
package com.elrira.project.ixvatia.fragments.rateus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import databinding.FragmentRateUsBinding;

import ixvatia.ui.NavClickListener;

/** Фрагмент, просит оценить приложение */
public final class RateUsFragment extends Fragment {

	/** Set once the user has given any rating. */
	public boolean rated;

	/**
	 * Null until onCreateView runs.
	 */
	private FragmentRateUsBinding binding;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
	                               Bundle savedInstanceState)
	{
		binding = FragmentRateUsBinding.inflate(inflater);
		binding.rateButton.setOnClickListener(new NavClickListener(3, this));
		return binding.root;
	}

	/**
	 * Returns null when called before onCreateView.
	 */
	public final FragmentRateUsBinding getBinding() {
		return binding;
	}
}
