/*
 * Advances the details screen's progress bar by a fixed step in a coroutine body that never
 * suspends. While the bar is below its maximum it calls the fragment's download-progress tracker
 * again. When the bar is full it bumps the static launchCount held on Assert, opens the rating
 * dialog on even counts, sets the binding's h label to the launch string and hides the progress
 * views.
 */
package app.details;

import android.widget.ProgressBar;
import android.widget.TextView;

import city.bedwars.edition.R;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import checks.Assert;

import functions.Function2;

import runtime.CoroutineScope;

import androidx.navigation.fragment.NavHostFragment;

import tasks.Results;

import coroutines.Continuation;

import org.lorbevex.evative.ui.details.DetailsFragment;

import types.Unit;

public final class LaunchProgressCoroutine extends SuspendLambda implements Function2 {
   public final DetailsFragment fragment;
   public final ProgressBar progressBar;
   /**
    * Amount added to the bar's progress on each run of the body.
    */
   public final int step;

   public LaunchProgressCoroutine(DetailsFragment fragment, ProgressBar progressBar, int step, Continuation continuation) {
      super(2, continuation);
      this.fragment = fragment;
      this.progressBar = progressBar;
      this.step = step;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Results.throwOnFailure(result);
      DetailsFragment fragment = this.fragment;
      // The comparison below reads the bar after updateProgress, so it sees whatever value
      // updateProgress leaves there.
      DetailsFragment.updateProgress(fragment, this.progressBar.getProgress() + this.step);
      if (this.progressBar.getProgress() < this.progressBar.getMax()) {
         DetailsFragment.trackDownloadProgress(fragment);
      } else {
         // every second completed launch opens the rating dialog
         if (++Assert.launchCount % 2 == 0) {
            NavHostFragment.findNavController(fragment).navigate(R.id.ratingDialog, null);
         }

         android.support.v4.media.b_2 binding = fragment.binding;
         // checkNotNull throws if the binding is gone before its h view is cast.
         Assert.checkNotNull(binding);
         ((TextView)binding.h).setText(fragment.getString(R.string.launch));
         DetailsFragment.hideProgress(fragment);
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new LaunchProgressCoroutine(this.fragment, this.progressBar, this.step, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Builds a new instance and runs its body immediately with Unit, returning Unit because the
      // body never suspends.
      LaunchProgressCoroutine coroutine = (LaunchProgressCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }
}
