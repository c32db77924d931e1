/*
 * Click listener shared by two buttons on the details screen, selected by the action code given at
 * construction. Action 0 runs a DetailsClickHandler only while the fragment's static sHasShown
 * flag is set, clearing the flag first and launching DelayFlagCoroutine in the fragment's
 * lifecycle scope. Every other action code navigates up.
 */
package app.details;

import android.view.View;

import app.base.AndroidEnv;

import app.serialization.DetailsClickHandler;

import checks.Assert;

import tasks.Launcher;

import androidx.navigation.fragment.NavHostFragment;

import org.lorbevex.evative.ui.details.DetailsFragment;

public final class DetailsClickListener implements View.OnClickListener {
   public final int action;
   public final DetailsFragment fragment;

   public DetailsClickListener(DetailsFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      DetailsFragment fragment = this.fragment;
      switch(action) {
      case 0:
         // runs the click handler only while the flag is set, then clears it and launches the delayed reset
         boolean shownBeforeClick = DetailsFragment.sHasShown;
         Assert.checkParameter(fragment, "this$0");
         DetailsClickHandler handler = new DetailsClickHandler(2, view, fragment);
         // The flag is cleared before the handler runs, so further clicks do nothing until
         // something sets sHasShown again.
         if (DetailsFragment.sHasShown) {
            DetailsFragment.sHasShown = false;
            handler.invoke();
            Launcher.launch(AndroidEnv.lifecycleScope(fragment), null, new DelayFlagCoroutine(), 3);
         }
         break;
      default:
         boolean shownBeforeBack = DetailsFragment.sHasShown;
         Assert.checkParameter(fragment, "this$0");
         // Any non-zero action lands here and pops the back stack through the fragment's
         // NavController.
         NavHostFragment.findNavController(fragment).navigateUp();
      }
   }
}
