/*
 * Stand-in for the image-carousel library's ImageCarousel view (the library is not served): a
 * small working carousel. It shows the item at its current virtual position, which runs on past
 * the last item and wraps around, and loads the image with Coil.
 */
package org.imaginativeworld.whynotimagecarousel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import coil.Coil;
import coil.request.ImageRequest;
import coil.target.ImageViewTarget;

import java.util.ArrayList;
import java.util.List;

import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

/**
 * This stub shows one item in a single ImageView and cannot be swiped, unlike the library's
 * carousel, which scrolls through its items.
 */
public class ImageCarousel extends FrameLayout {
	private final ImageView imageView;
	private final List<CarouselItem> items = new ArrayList<>();
	private int currentVirtualPosition;

	public ImageCarousel(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setData(List<CarouselItem> data) {
		items.clear();
		items.addAll(data);
		setCurrentVirtualPosition(0);
	}

	public int getCurrentVirtualPosition() {
		return currentVirtualPosition;
	}

	public void setCurrentVirtualPosition(int position) {
		currentVirtualPosition = position;
		if (items.isEmpty()) {
			return;
		}
		final CarouselItem item = items.get(Math.floorMod(position, items.size()));
		Coil.imageLoader(getContext()).enqueue(new ImageRequest.Builder(getContext())
				.data(item.imageUrl).target(new ImageViewTarget(imageView)).build());
	}
}
