package app.settings.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ListItemBinding binding;

    /**
     * The binding's root becomes itemView. The binding is kept so child views can be reached.
     */
    public ItemViewHolder(ListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
