package ui.mods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ItemBinding;
import city.bedwars.edition.R;
import kotlin.jvm.functions.Function1;
import androidx.viewbinding.ViewBindings;

/**
 * ViewHolder for a single mod item inside the [RecyclerView].
 * Holds the picture, title and install views and handles clicks on the item.
 *
 * @param view     inflated mod item view
 * @param listener callback for mod item clicks
 */
public final class ModViewHolder extends RecyclerView.ViewHolder {

    public final ItemBinding binding;
    public final Function1 listener;

    public static final int viewType = 0;

    /**
     * Initialises the ViewHolder and sets the click listener on the root view.
     *
     * @param view     inflated mod item view holding the required views
     * @param listener callback for mod item clicks
     */
    public ModViewHolder(View view, AdapterCallback listener) {
        super(view);
        this.listener = listener;
        // missingId is set to each ID just before its lookup, so the exception names the first missing
        // view: picture, then install, then title.
        int missingId = R.id.imageViewModItemPicture;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageViewModItemPicture);
        if (imageView != null) {
            missingId = R.id.textViewModItemInstall;
            TextView install = (TextView) ViewBindings.findChildViewById(view, R.id.textViewModItemInstall);
            if (install != null) {
                missingId = R.id.textViewModItemTitle;
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.textViewModItemTitle);
                if (title != null) {
                    // Reached only when all three views exist; the root must be a ConstraintLayout
                    // or the cast throws.
                    this.binding = new ItemBinding((ConstraintLayout) view, imageView, install, title);
                    // The listener sits on the root, so a tap anywhere on the item counts as a
                    // click.
                    this.binding.getRoot().setOnClickListener(v -> listener.invoke(getBindingAdapterPosition()));
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
