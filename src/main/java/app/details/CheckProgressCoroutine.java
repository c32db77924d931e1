/*
 * Advances the details screen's progress bar by a fixed step inside a coroutine body that never
 * suspends. While the bar is below its maximum it calls the fragment's install-progress tracker
 * again. Once the bar is full it sets the binding's h label to the check string and hides the
 * progress views.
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

import coroutines.Continuation;

import org.lorbevex.evative.ui.details.DetailsFragment;

import tasks.Results;

import types.Unit;

public final class CheckProgressCoroutine extends SuspendLambda implements Function2 {
   public final DetailsFragment fragment;
   public final ProgressBar progressBar;
   /**
    * Amount added to the bar's current progress on each run of the body.
    */
   public final int step;

   public CheckProgressCoroutine(DetailsFragment fragment, ProgressBar progressBar, int step, Continuation continuation) {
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
      // The bar is read again below, after updateProgress. The branch therefore depends on the
      // value updateProgress leaves on the bar: with progress 90, step 10 and max 100, a bar set
      // to 100 takes the else branch.
      DetailsFragment.updateProgress(fragment, this.progressBar.getProgress() + this.step);
      if (this.progressBar.getProgress() < this.progressBar.getMax()) {
         DetailsFragment.trackInstallProgress(fragment);
      } else {
         // The binding must be non-null here. checkNotNull throws before its h view is cast to
         // TextView.
         android.support.v4.media.b_2 binding = fragment.binding;
         Assert.checkNotNull(binding);
         ((TextView)binding.h).setText(fragment.getString(R.string.check));
         DetailsFragment.hideProgress(fragment);
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // Builds a fresh instance with the same fragment, bar and step, bound to the new
      // continuation.
      return new CheckProgressCoroutine(this.fragment, this.progressBar, this.step, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Creates a new instance and runs its body at once with Unit. The body never returns the
      // suspended marker, so invoke can return Unit directly.
      CheckProgressCoroutine coroutine = (CheckProgressCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }
}
