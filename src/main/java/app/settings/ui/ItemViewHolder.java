/*
 * RecyclerView holder that keeps the data-setting row binding so an adapter can reach the row's
 * views; the binding's root becomes the holder's item view.
 */
package app.settings.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.utils.antivirustoolkit.databinding.ItemDataSettingBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemDataSettingBinding binding;

    public ItemViewHolder(ItemDataSettingBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
