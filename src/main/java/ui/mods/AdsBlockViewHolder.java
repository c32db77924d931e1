package ui.mods;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import city.bedwars.edition.R;
import layouts.AdsBlockBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewHolder for the ads block inside the mods list.
 * Contains a [RecyclerView] that renders the list of advertisements.
 *
 * @param view inflated ads block view
 */
public final class AdsBlockViewHolder extends RecyclerView.ViewHolder {

    public final AdsBlockBinding binding;

    /**
     * Initialises the ViewHolder and binds the ads [RecyclerView].
     */
    public AdsBlockViewHolder(View view) {
        super(view);
        // The ID is held apart so the exception below can name the missing view.
        int missingId = R.id.recyclerAds;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerAds);
        if (recyclerView != null) {
            // Built only when the ads RecyclerView exists; the root must be a LinearLayoutCompat
            // or the cast throws.
            this.binding = new AdsBlockBinding(recyclerView, (LinearLayoutCompat) view);
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
