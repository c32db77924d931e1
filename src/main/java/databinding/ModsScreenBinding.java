/*
 * Groups the views of the mods list screen: the banner frame, the loading progress bar, the list
 * itself and the settings label, with getRoot returning the root layout.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/mods_screen.
 */
public final class ModsScreenBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout frameForBanner;
    public final ProgressBar progressBarMods;
    public final RecyclerView recyclerViewMods;
    public final TextView settingsTv;

    /**
     * Stores the given views as they are, with no null check, so a view that is absent surfaces
     * later as a null field.
     */
    public ModsScreenBinding(ConstraintLayout rootView, FrameLayout frameForBanner, ProgressBar progressBarMods,
                             RecyclerView recyclerViewMods, TextView settingsTv) {
        this.rootView = rootView;
        this.frameForBanner = frameForBanner;
        this.progressBarMods = progressBarMods;
        this.recyclerViewMods = recyclerViewMods;
        this.settingsTv = settingsTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
