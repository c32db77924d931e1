/*
 * Inflates the details screen layout and gathers its banner frame, back button, picture, progress
 * bar and three text views into one object, so the screen reaches each one by field. The
 * constructor is private, so inflate is the only way to build one. It inflates without attaching,
 * adds the view to the parent when asked, then looks up each child by id.
 */
package city.bedwars.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import city.bedwars.edition.R;

/**
 * View binding of layout/details_screen.
 */
public final class DetailsScreenBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout frameForBanner;
    public final ImageView imageViewBack;
    public final ImageView imageViewModDetailsPicture;
    public final ProgressBar progressBarDetails;
    public final TextView textViewDescription;
    public final TextView textViewDetailsInstall;
    public final TextView textViewModDetailsTitle;

    /**
     * Private, so every instance comes from inflate and each field holds the view found under the
     * id of the same name.
     */
    private DetailsScreenBinding(LinearLayout rootView, FrameLayout frameForBanner, ImageView imageViewBack,
                                 ImageView imageViewModDetailsPicture, ProgressBar progressBarDetails,
                                 TextView textViewDescription, TextView textViewDetailsInstall,
                                 TextView textViewModDetailsTitle) {
        this.rootView = rootView;
        this.frameForBanner = frameForBanner;
        this.imageViewBack = imageViewBack;
        this.imageViewModDetailsPicture = imageViewModDetailsPicture;
        this.progressBarDetails = progressBarDetails;
        this.textViewDescription = textViewDescription;
        this.textViewDetailsInstall = textViewDetailsInstall;
        this.textViewModDetailsTitle = textViewModDetailsTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DetailsScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand keeps the returned view the inflated layout
        // itself rather than the parent. The cast to LinearLayout below depends on that.
        View view = inflater.inflate(R.layout.details_screen, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        // findViewById returns null for an id missing from the layout, and nothing checks for it,
        // so such a field would be null rather than failing here.
        return new DetailsScreenBinding((LinearLayout) view, view.findViewById(R.id.frameForBanner),
                view.findViewById(R.id.imageViewBack), view.findViewById(R.id.imageViewModDetailsPicture),
                view.findViewById(R.id.progressBarDetails), view.findViewById(R.id.textViewDescription),
                view.findViewById(R.id.textViewDetailsInstall), view.findViewById(R.id.textViewModDetailsTitle));
    }
}
