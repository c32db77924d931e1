/*
 * Groups the start screen's views: two guidelines, the progress bar and the top and bottom labels
 * that AppStartTest reads by id. getRoot returns the root layout.
 */
package databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/start_screen.
 */
public final class StartScreenBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * A Guideline draws nothing and only positions other views in the ConstraintLayout. Holding it
     * here lets code move that anchor at run time.
     */
    public final Guideline guidelineBottom;
    public final Guideline guidelineTop;
    public final ProgressBar progressBarStart;
    public final TextView textViewModsBottom;
    public final TextView textViewModsTop;

    public StartScreenBinding(ConstraintLayout rootView, Guideline guidelineBottom, Guideline guidelineTop,
                              ProgressBar progressBarStart, TextView textViewModsBottom, TextView textViewModsTop) {
        this.rootView = rootView;
        this.guidelineBottom = guidelineBottom;
        this.guidelineTop = guidelineTop;
        this.progressBarStart = progressBarStart;
        this.textViewModsBottom = textViewModsBottom;
        this.textViewModsTop = textViewModsTop;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
