/*
 * Builds the home list from whatever ContentHolder holds when the view is created, and serves as
 * that list's ContentListener. A tap stores the Content in the static ContentHolder.content and
 * then navigates to one of two destinations, chosen by RateUsSettings.showRateUs.
 */
package com.elrira.project.ixvatia.fragments.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import adapters.ContentListAdapter;

import com.mc.pedition.bed.wars.R;
import com.elrira.project.ixvatia.logic.models.Content;

import data.RateUsSettings;

import databinding.FragmentHomeBinding;

import helpers.NavigationHelper;

import ixvatia.ui.NavClickListener;

import listeners.ContentListener;

import storage.ContentHolder;

/** Фрагмент, отображает все загруженные дополнения */
public final class HomeFragment extends Fragment implements ContentListener {

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
	                               Bundle savedInstanceState)
	{
		final var binding = FragmentHomeBinding.inflate(inflater);
		// The adapter copies the list at this moment, so content that ContentHolder gains later
		// shows only after the view is created again.
		binding.recyclerView.setAdapter(new ContentListAdapter(ContentHolder.getContent(), this));
		binding.bestNavigation.setOnClickListener(new NavClickListener(2, this));
		return binding.root;
	}

	/** Keeps the picked add-on for the next screen; the rate-us screen comes first while its flag is set. */
	@Override
	public final void onContentClick(Content content) {
		// This is set before navigate, so the value is already in place when the destination is
		// created.
		ContentHolder.content = content;
		NavigationHelper.controllerFor(this).navigate(
				RateUsSettings.showRateUs ? R.id.rateUsFragment : R.id.contentFragment);
	}
}
