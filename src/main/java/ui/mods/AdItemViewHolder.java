package ui.mods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import city.bedwars.edition.R;
import kotlin.jvm.functions.Function1;
import layouts.AdsItemBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewHolder for a single ad inside the ads RecyclerView.
 * Holds the ad image and title views and handles clicks on the item.
 *
 * @param view     inflated ad item view
 * @param listener callback for ad item clicks
 */
public final class AdItemViewHolder extends RecyclerView.ViewHolder {

    public final AdsItemBinding binding;
    public final Function1 listener;

    public static final int viewType = 0;

    /**
     * Initialises the ViewHolder and sets the click listener on the root layout.
     */
    public AdItemViewHolder(View view, Function1 listener) {
        super(view);
        this.listener = listener;
        int missingId;
        // Views are checked in order, image then title; missingId records the first missing one so the
        // exception can name it.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageViewAdsItem);
        if (imageView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textViewAdsItemTitle);
            if (textView != null) {
                binding = new AdsItemBinding((LinearLayoutCompat) view, imageView, textView);
                binding.getRoot().setOnClickListener(v -> listener.invoke(getBindingAdapterPosition()));
                return;
            }
            missingId = R.id.textViewAdsItemTitle;
        } else {
            missingId = R.id.imageViewAdsItem;
        }
        // Reached only when a required view is missing; the message carries the resource name, not
        // the raw ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
