/*
 * Backs the file list in the content screen and connects it to the download flow. Rows are
 * inflated from files_recycler_item and bound with the file's title. Each row then gets one
 * FileDownloadClickListener that passes clicks on to the callback given to the constructor.
 */
package app.content.ui;

import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;

import runtime.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.FileClickCallback;

import com.mc.pedition.bed.wars.R;
import com.elrira.project.ixvatia.logic.models.ExtFile;
import com.elrira.project.ixvatia.logic.models.ExtFiles;

import databinding.FilesRecyclerItemBinding;

/**
 * Adapter for the downloadable files, one row a file.
 */
public final class FilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final FileClickCallback callback;
    public final ExtFiles files;
    
    @Override
    public final int getItemCount() {
        // The count and the binding both read files.getList() on every call, so a position indexes
        // that list directly.
        return this.files.getList().size();
    }
    
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final FileViewHolder fileViewHolder = (FileViewHolder) holder;
        final ExtFile extFile = (ExtFile) this.files.getList().get(position);
        Intrinsics.checkNotNullParameter("file", extFile);
        final FilesRecyclerItemBinding binding = fileViewHolder.binding;
        binding.contentName.setText(extFile.getTitle());
        final FileDownloadClickListener fileDownloadClickListener = new FileDownloadClickListener(this, extFile);
        // The same listener serves the whole row and its action button, so tapping either one
        // starts the same download.
        binding.root.setOnClickListener(fileDownloadClickListener);
        binding.contentAction.setOnClickListener(fileDownloadClickListener);
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter("parent", parent);
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.files_recycler_item, parent, false);
        // missingId tracks which lookup is being tried, so the exception below names the first
        // required view that is absent. That is contentAction if it is missing, and contentName
        // otherwise.
        int missingId = R.id.contentAction;
        final TextView actionView = (TextView) ViewBindings.findChildViewById(inflate, R.id.contentAction);
        if (actionView != null) {
            missingId = R.id.contentName;
            final TextView nameView = (TextView) ViewBindings.findChildViewById(inflate, R.id.contentName);
            if (nameView != null) {
                // The root is cast to ConstraintLayout, so the layout's root view must be one.
                return new FileViewHolder(new FilesRecyclerItemBinding((ConstraintLayout) inflate, actionView, nameView));
            }
        }
        final NullPointerException ex = new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        throw ex;
    }
    
    /**
     * Takes a DownloadCallback but stores it as the FileClickCallback interface that the click
     * listeners call.
     */
    public FilesAdapter(final ExtFiles files, final DownloadCallback callback) {
        super();
        Intrinsics.checkNotNullParameter("files", files);
        this.files = files;
        this.callback = callback;
    }
    
    public final class FileViewHolder extends RecyclerView.ViewHolder
    {
        public final FilesRecyclerItemBinding binding;
        
        public FileViewHolder(final FilesRecyclerItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
