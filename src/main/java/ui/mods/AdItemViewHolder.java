package ui.mods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.AdClickCallback;
import city.bedwars.edition.R;
import functions.Callback;
import util.Views;

import com.google.android.material.datepicker.t_2;

/**
 * ViewHolder for a single ad inside the ads RecyclerView.
 * Holds the ad image and title views and handles clicks on the item.
 *
 * @param view     inflated ad item view
 * @param listener callback for ad item clicks
 */
public final class AdItemViewHolder extends RecyclerView.ViewHolder {

    public final androidx.appcompat.app.c_2 binding;
    public final Callback listener;

    public static final int viewType = 0;

    /**
     * Initialises the ViewHolder and sets the click listener on the root layout.
     */
    public AdItemViewHolder(View view, AdClickCallback listener) {
        super(view);
        this.listener = listener;
        int i;
        // Views are checked in order, image then title; i records the first missing one so the
        // exception can name it.
        ImageView imageView = (ImageView) Views.findChildViewById(R.id.imageViewAdsItem, view);
        if (imageView != null) {
            TextView textView = (TextView) Views.findChildViewById(R.id.textViewAdsItemTitle, view);
            if (textView != null) {
                binding = new androidx.appcompat.app.c_2(19, (LinearLayoutCompat) view, imageView, textView);
                ((LinearLayoutCompat) binding.c).setOnClickListener(new t_2(this, 13));
                return;
            }
            i = R.id.textViewAdsItemTitle;
        } else {
            i = R.id.imageViewAdsItem;
        }
        // Reached only when a required view is missing; the message carries the resource name, not
        // the raw ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
