package ixvatia.ui;

import runtime.Intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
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
        public final int tintColor;

        public ContentViewHolder(ItemContentBinding obj) {
            super(obj.root);
            this.binding = obj;
            // The tint colour is read once per holder and reused on every bind.
            this.tintColor = ResourceHelper.getColor(obj.root.getResources(), R.color.my_pink);
        }
    }

    public ContentAdapter(ArrayList arrayList, BestContentListener bestContentListener) {
        this.contents = arrayList;
        this.listener = bestContentListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String str2;
        ContentViewHolder holder2 = (ContentViewHolder) holder;
        int index = position;
        Content content = this.contents.get(index);
        Intrinsics.checkNotNullParameter("content", content);
        ItemContentBinding binding = holder2.binding;
        binding.title.setText(content.getTitle().getText());
        // With no preview the image is made INVISIBLE, not GONE, and given the default height, so
        // the row keeps its layout space.
        if (content.getPreview().length() == 0) {
            ShapeableImageView shapeableImageView = binding.contentPreview;
            ViewGroup.LayoutParams layoutParams = shapeableImageView.getLayoutParams();
            layoutParams.height = AppUtils.getDefaultHeight();
            shapeableImageView.setLayoutParams(layoutParams);
            shapeableImageView.setVisibility(4);
        } else {
            ShapeableImageView shapeableImageView2 = binding.contentPreview;
            Intrinsics.checkNotNullExpressionValue("binding.contentPreview", shapeableImageView2);
            // A recycled row may have been bound to content without a preview
            shapeableImageView2.setVisibility(0);
            String preview = content.getPreview();
            Coil.imageLoader(shapeableImageView2.getContext()).enqueue(new ImageRequest.Builder(shapeableImageView2.getContext())
                    .data(preview).target(new ImageViewTarget(shapeableImageView2)).build());
        }
        int tint = holder2.tintColor;
        ColorStateList valueOf = ColorStateList.valueOf(tint);
        binding.icon.setImageTintList(valueOf);
        binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(tint));
        // -1 is opaque white as an ARGB int.
        binding.actionButton.setTextColor(-1);
        // The button label depends on whether the content has any files.
        if (content.getExtFiles().getList().isEmpty()) {
            Context context = binding.root.getContext();
            str2 = context.getString(R.string.recycler_item_action_no_files);
        } else {
            Context context2 = binding.root.getContext();
            str2 = context2.getString(R.string.recycler_item_action);
        }
        binding.actionButton.setText(str2);
        // The row and its button share one listener and report the same click. Action 0 selects
        // the ContentAdapter branch.
        final ContentClickListener contentClickListener = new ContentClickListener(this, content, 0);
        binding.root.setOnClickListener(contentClickListener);
        binding.actionButton.setOnClickListener(contentClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter("parent", recyclerView);
        return new ContentViewHolder(ItemContentBinding.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView));
    }

    @Override
    public final int getItemCount() {
        return this.contents.size();
    }
}
