/*
 * Shows one content item taken from ContentHolder.getTemp(): its title, a plain-text description,
 * a screenshot carousel built from links found in the description, a favourites toggle, and a file
 * list with a show/hide button. When no item is held, it shows a toast and posts a back press
 * instead. Its ContentViewModel comes from createViewModelLazy, fed by this package's provider
 * classes, which share one lazily resolved store owner: this fragment. Download progress from the
 * view model drives the progress bar through ProgressObserver and ProgressListener while the view
 * lives. The binding and colours are lazy, so the first getBinding() call inflates the layout.
 */
package com.elrira.project.ixvatia.fragments.content;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mc.pedition.bed.wars.R;
import com.elrira.project.ixvatia.logic.models.Content;

import app.content.ui.BestToggleListener;
import app.content.ui.ContentButtonListener;
import app.content.ui.ContentImportListener;
import app.content.ui.ContentViewModel;
import app.content.ui.DownloadCallback;
import app.content.ui.FilesAdapter;

import databinding.ContentBinding;

import ixvatia.ui.NavClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

import storage.ContentHolder;

import oblanex.internal.AppUtils;

/**
 * Класс фрагмента отображения содержимого
 * */
public final class ContentFragment extends Fragment {

	// Отложенные переменные
	public final Lazy<ContentBinding> binding = LazyKt.lazy(() -> {
		// Same pattern as the favourites screen: id tracks the view currently looked up, so the
		// exception names the first one missing.
		final var view = getLayoutInflater().inflate(R.layout.fragment_content, null, false);
		// Поиск обязательных View; при отсутствии — исключение с именем ресурса
		var id = R.id.addToBest;
		final ImageView addToBest = ViewBindings.findChildViewById(view, R.id.addToBest);
		if (addToBest != null) {
			id = R.id.contentAction;
			final AppCompatButton contentAction = ViewBindings.findChildViewById(view, R.id.contentAction);
			if (contentAction != null) {
				id = R.id.contentDescription;
				final TextView contentDescription = ViewBindings.findChildViewById(view,
						R.id.contentDescription);
				if (contentDescription != null) {
					id = R.id.contentFiles;
					final RecyclerView contentFiles = ViewBindings.findChildViewById(view, R.id.contentFiles);
					if (contentFiles != null) {
						id = R.id.contentFilesHint;
						final TextView contentFilesHint = ViewBindings.findChildViewById(view,
								R.id.contentFilesHint);
						if (contentFilesHint != null) {
							id = R.id.contentName;
							final TextView contentName = ViewBindings.findChildViewById(view, R.id.contentName);
							if (contentName != null) {
								id = R.id.contentScreenshots;
								final ImageCarousel contentScreenshots = ViewBindings.findChildViewById(view,
										R.id.contentScreenshots);
								if (contentScreenshots != null) {
									id = R.id.descriptionHeadline;
									// descriptionHeadline is required but is not stored in the
									// binding.
									if (ViewBindings.findChildViewById(view, R.id.descriptionHeadline) != null) {
										id = R.id.goBack;
										final ImageView goBack = ViewBindings.findChildViewById(view, R.id.goBack);
										if (goBack != null) {
											id = R.id.progressBar;
											final ProgressBar progressBar = ViewBindings.findChildViewById(view,
													R.id.progressBar);
											if (progressBar != null) {
												return new ContentBinding((ConstraintLayout) view, addToBest,
														contentAction, contentDescription, contentFiles,
														contentFilesHint, contentName, contentScreenshots,
														goBack, progressBar);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		final var resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	});
	/**
	 * The colours resolve through the root view's resources, so reading any of them inflates the
	 * binding first.
	 */
	public final Lazy<Integer> pinkColor = LazyKt.lazy(() ->
			ResourcesCompat.getColor(getBinding().root.getResources(), R.color.my_pink, null));
	public final Lazy<Integer> transparentColor = LazyKt.lazy(() ->
			ResourcesCompat.getColor(getBinding().root.getResources(), R.color.my_transparency, null));
	public final Lazy<ColorStateList> greenTint = LazyKt.lazy(() ->
			ColorStateList.valueOf(ResourcesCompat.getColor(getBinding().root.getResources(),
					R.color.my_green, null)));
	/**
	 * Resolved from the fragment's resources, which needs the fragment to be attached to a
	 * context.
	 */
	public final Lazy<String[]> installPipeline = LazyKt.lazy(() ->
			getResources().getStringArray(R.array.install_pipeline));
	public final Lazy<String[]> actionPipeline = LazyKt.lazy(() ->
			getResources().getStringArray(R.array.action_pipeline));

	public final Lazy<ContentViewModel> viewModel;

	public ColorStateList progressTint;

	/**
	 * Only builds the view-model lazy; nothing is created until getViewModel() is first called.
	 * The owner lazy uses LazyThreadSafetyMode.NONE, which skips locking. It is shared by the
	 * store, extras and factory providers, so all three see the same owner.
	 */
	public ContentFragment() {
		// Один общий владелец ViewModel для всех поставщиков
		final Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE,
				new StoreOwnerProvider(new FragmentProvider(this)));
		// If the owner offers no default factory, FactoryProvider falls back to this fragment's
		// own default factory.
		viewModel = FragmentViewModelLazyKt.createViewModelLazy(
				this,
				Reflection.getOrCreateKotlinClass(ContentViewModel.class),
				new ViewModelStoreProvider(ownerLazy),
				new CreationExtrasProvider(ownerLazy),
				new FactoryProvider(this, ownerLazy)
		);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
	                               Bundle savedInstanceState)
	{
		// Кнопка возврата
		getBinding().goBack.setOnClickListener(new ContentButtonListener(this, 0));

		final var temp = ContentHolder.getTemp();
		// With no held item, every content-dependent step is skipped, but the progress observer
		// below is still registered.
		if (temp == null) {
			Toast.makeText(requireContext(), this.getString(R.string.home_fragment_error),
					Toast.LENGTH_LONG).show();
			// The way back is posted: the fragment manager is still busy showing this screen.
			getBinding().root.post(requireActivity()::onBackPressed);
		}
		else {
			final var content = temp;

			// Настроечка, чтение контента
			getBinding().contentName.setText(content.getTitle().getText());
			final var descriptionView = getBinding().contentDescription;
			final var description = content.getContent().getText();
			// The HTML is rendered and then flattened with toString(), so links and styling are
			// dropped and only the text is shown. API 24 and newer use the compact-mode overload.
			descriptionView.setText((Build.VERSION.SDK_INT >= 24
					? Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT)
					: Html.fromHtml(description)).toString());

			// Ссылки на скриншоты из описания; без схемы дополняются https://
			final var viewModel = getViewModel();
			List<CarouselItem> imagePaths;
			try {
				final var text = content.getContent().getText();
				final Matcher matcher = viewModel.getPattern().matcher(text);
				final var items = new ArrayList<CarouselItem>();
				imagePaths = items;
				while (matcher.find()) {
					var url = text.substring(matcher.start(1), matcher.end());
					if (!url.startsWith("http://") && !url.startsWith("https://")) {
						url = "https://" + url;
					}
					items.add(new CarouselItem(url));
				}
			}
			catch (Exception e) {
				// Any exception while matching, such as a pattern without group 1, throws away
				// even the links already found and leaves the carousel empty.
				imagePaths = CollectionsKt.emptyList();
			}

			// Карусель скриншотов
			if (imagePaths.isEmpty()) {
				// With no screenshots, the carousel gets a fixed height from AppUtils and is made
				// INVISIBLE rather than GONE, so it still takes up that space.
				final var lp = getBinding().contentScreenshots.getLayoutParams();
				lp.height = AppUtils.getDefaultHeight();
				getBinding().contentScreenshots.setLayoutParams(lp);
				getBinding().contentScreenshots.setVisibility(View.INVISIBLE);
			}
			else {
				getBinding().contentScreenshots.setData(imagePaths);
				// A tap on the carousel shows its next screenshot
				getBinding().contentScreenshots.setOnClickListener(
						new NavClickListener(4, getBinding().contentScreenshots));
			}

			// Закрашена ли иконка избранного
			getBinding().addToBest.setImageTintList(ColorStateList.valueOf(
					content.getBest() ? pinkColor.getValue() : transparentColor.getValue()));

			// Обработчик нажатия на подписи показать/скрыть
			if (content.getExtFiles().getList().isEmpty()) {
				// With no external files, the show/hide button leaves the layout entirely and gets
				// no listener.
				getBinding().contentAction.setVisibility(View.GONE);
			}
			else {
				getBinding().contentAction.setOnClickListener(new ContentImportListener(this, 0));
			}

			// Обработчик нажатия на иконку избранного
			getBinding().addToBest.setOnClickListener(new BestToggleListener(this, content));

			// RecyclerView, адаптер определяется тут
			getBinding().contentFiles.setAdapter(new FilesAdapter(content.getExtFiles(),
					new DownloadCallback(this)));
		}

		// Отображение прогресса скачивания
		getViewModel().getProgress().observe(getViewLifecycleOwner(),
				new ProgressObserver(new ProgressListener(this)));

		// The progress observer above is tied to getViewLifecycleOwner(), so it is removed when
		// this view is destroyed.
		return getBinding().root;
	}

	/**
	 * The first call inflates the layout and looks up its views; later calls return the cached
	 * binding.
	 */
	public final ContentBinding getBinding() {
		return binding.getValue();
	}

	/**
	 * The first call creates or fetches the ContentViewModel from this fragment's ViewModelStore.
	 */
	public final ContentViewModel getViewModel() {
		return viewModel.getValue();
	}

	/**
	 * Показывает/скрывает список файлов
	 * */
	public final void toggleFiles() {
		// The file list and its hint always switch together, and the button text names what the
		// next tap will do. A list that is INVISIBLE counts as hidden and becomes visible.
		if (getBinding().contentFiles.getVisibility() == View.VISIBLE) {
			getBinding().contentFiles.setVisibility(View.GONE);
			getBinding().contentFilesHint.setVisibility(View.GONE);
			getBinding().contentAction.setText(getString(R.string.content_files_show));
		}
		else {
			getBinding().contentFiles.setVisibility(View.VISIBLE);
			getBinding().contentFilesHint.setVisibility(View.VISIBLE);
			getBinding().contentAction.setText(getString(R.string.content_files_hide));
		}
	}

}
