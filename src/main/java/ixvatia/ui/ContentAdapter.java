/*
 * Binds each Content to an inflated item layout: title text, a preview image loaded by Coil or a
 * hidden placeholder when the preview string is empty, a pink tint on the icon and action button,
 * and a button label that depends on whether the content has extra files. Row taps and button taps
 * both go through one ContentClickListener with action 0, which forwards the content to the
 * listener given at construction.
 */
package ixvatia.ui;

import runtime.Intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import coil.Coil;
import coil.request.ImageRequest;
import coil.target.ImageViewTarget;

import com.google.android.material.imageview.ShapeableImageView;
import com.mc.pedition.bed.wars.R;
import com.elrira.project.ixvatia.logic.models.Content;

import databinding.ItemContentBinding;

import helpers.ResourceHelper;

import listeners.ContentListener;

import oblanex.internal.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one row per Content. The list is kept by reference, and getItemCount() reports its current
 * size.
 */
public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Content> contents;
    public final ContentListener listener;

    public final class ContentViewHolder extends RecyclerView.ViewHolder {
        public final ItemContentBinding binding;
        /**
         * Resolved once when the holder is created, so rebinding a recycled row does not look the
         * color up again.
         */
        public final int tintColor;

        public ContentViewHolder(ItemContentBinding binding) {
            super(binding.root);
            this.binding = binding;
            this.tintColor = ResourceHelper.getColor(binding.root.getResources(), R.color.my_pink);
        }
    }

    public ContentAdapter(ArrayList contents, BestContentListener listener) {
        this.contents = contents;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String label;
        ContentViewHolder row = (ContentViewHolder) holder;
        int index = position;
        Content content = this.contents.get(index);
        Intrinsics.checkNotNullParameter("content", content);
        ItemContentBinding binding = row.binding;
        binding.title.setText(content.getTitle().getText());
        // An empty preview string gives the image a fixed height from AppUtils.getDefaultHeight()
        // and hides it; INVISIBLE, unlike GONE, keeps that space in the layout, so rows without
        // previews keep a steady size.
        if (content.getPreview().length() == 0) {
            ShapeableImageView preview = binding.contentPreview;
            ViewGroup.LayoutParams layoutParams = preview.getLayoutParams();
            layoutParams.height = AppUtils.getDefaultHeight();
            preview.setLayoutParams(layoutParams);
            preview.setVisibility(View.INVISIBLE);
        } else {
            ShapeableImageView preview = binding.contentPreview;
            Intrinsics.checkNotNullExpressionValue("binding.contentPreview", preview);
            // A recycled row may have been bound to content without a preview
            preview.setVisibility(View.VISIBLE);
            String previewUrl = content.getPreview();
            // Queued on the shared Coil loader; the image arrives asynchronously and is written
            // into this view through ImageViewTarget.
            Coil.imageLoader(preview.getContext()).enqueue(new ImageRequest.Builder(preview.getContext())
                    .data(previewUrl).target(new ImageViewTarget(preview)).build());
        }
        int tint = row.tintColor;
        ColorStateList tintList = ColorStateList.valueOf(tint);
        binding.icon.setImageTintList(tintList);
        binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(tint));
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        binding.actionButton.setTextColor(-1);
        // Only the label changes with the file list; the button stays clickable and still reports
        // the content either way.
        if (content.getExtFiles().getList().isEmpty()) {
            Context context = binding.root.getContext();
            label = context.getString(R.string.recycler_item_action_no_files);
        } else {
            Context context = binding.root.getContext();
            label = context.getString(R.string.recycler_item_action);
        }
        binding.actionButton.setText(label);
        // Action 0 makes ContentClickListener cast its adapter to ContentAdapter; a new listener
        // per bind captures the current content, so a recycled row never reports the content it
        // showed before.
        final ContentClickListener contentClickListener = new ContentClickListener(this, content, 0);
        binding.root.setOnClickListener(contentClickListener);
        binding.actionButton.setOnClickListener(contentClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter("parent", parent);
        return new ContentViewHolder(ItemContentBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public final int getItemCount() {
        return this.contents.size();
    }
}
