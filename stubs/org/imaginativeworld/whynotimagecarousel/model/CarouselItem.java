/*
 * Stand-in for the image-carousel library's CarouselItem (the library is not served): one image
 * address.
 */
package org.imaginativeworld.whynotimagecarousel.model;

/**
 * The library's CarouselItem also takes a caption; this stub keeps only the image address.
 */
public final class CarouselItem {
	public final String imageUrl;

	public CarouselItem(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
