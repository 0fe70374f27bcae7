/*
 * Shows the saved-favourites list. On view creation it keeps only the ContentHolder items whose
 * ids are in the best set, hands them to a ContentAdapter, and shows an error text when none
 * match. The binding is built lazily on first use and then reused, so every onCreateView returns
 * the same root view.
 */
package com.elrira.project.ixvatia.fragments.best;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ixvatia.ui.BestContentListener;
import ixvatia.ui.ContentAdapter;
import ixvatia.ui.NavClickListener;

import com.mc.pedition.bed.wars.R;
import com.elrira.project.ixvatia.logic.models.Content;

import databinding.BestBinding;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

import storage.ContentHolder;

/** Фрагмент, отображает коллекцию сохранённых */
public final class BestFragment extends Fragment {

	/**
	 * Inflated without a parent. id always holds the view being looked up, so the exception names
	 * the first required view that is missing.
	 */
	public final Lazy<BestBinding> binding = LazyKt.lazy(() -> {
		final var view = getLayoutInflater().inflate(R.layout.fragment_best, null, false);
		// Поиск обязательных View; при отсутствии — исключение с именем ресурса
		var id = R.id.bestError;
		final TextView bestError = ViewBindings.findChildViewById(view, R.id.bestError);
		if (bestError != null) {
			id = R.id.homeNavigation;
			final TextView homeNavigation = ViewBindings.findChildViewById(view, R.id.homeNavigation);
			if (homeNavigation != null) {
				id = R.id.recyclerView;
				final RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
				if (recyclerView != null) {
					id = R.id.title;
					// The title is only checked for presence and is not kept in the binding.
					if (ViewBindings.findChildViewById(view, R.id.title) != null) {
						return new BestBinding((ConstraintLayout) view, bestError, homeNavigation,
								recyclerView);
					}
				}
			}
		}
		final var resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	});

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState)
	{
		// Получение списка избранного
		final var content = ContentHolder.getContent();
		final var filtered = new ArrayList<Content>();
		for (final var it : content) {
			// The result keeps the order of ContentHolder.getContent(), not of the best set; an
			// item whose id is not in the set is dropped.
			if (ContentHolder.getBest().contains(it.getId())) {
				filtered.add(it);
			}
		}

		// Показать текст ошибки, если избранное пустое
		if (filtered.isEmpty()) {
			// The error text is only ever made visible here and is never hidden again.
			binding.getValue().bestError.setVisibility(View.VISIBLE);
		}

		binding.getValue().recyclerView.setAdapter(new ContentAdapter(filtered,
				new BestContentListener(this)));

		binding.getValue().homeNavigation.setOnClickListener(new NavClickListener(0, this));

		return binding.getValue().root;
	}
}
