/*
 * One callback class serving four kinds of values on the details screen, chosen by the action code
 * passed in. Action 0 reacts to a load result, action 1 to a (current, total) pair, action 2 to UI
 * events, and any other code to a boolean that may start loading. It returns Unit, except when
 * action 1 sees current equal to total: it then calls awaitProgressState with the given
 * continuation and returns the suspended marker.
 */
package app.details;

import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import city.bedwars.edition.R;

import app.base.AndroidEnv;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import repository.ModsRepository;

import checks.Assert;

import tasks.Launcher;

import androidx.navigation.fragment.NavHostFragment;

import org.lorbevex.evative.ui.details.DetailsFragment;

import ui.mods.ClickEvent;

import ui.mods.ConfirmEvent;

import ui.mods.DismissEvent;

import ui.mods.InitEvent;

import ui.mods.UiEvent;

import flows.ResultCallback;

import types.Pair;

import types.Unit;

public final class DetailsResultHandler implements ResultCallback {
   public final int action;
   public final DetailsFragment fragment;

   public DetailsResultHandler(DetailsFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value, Continuation continuation) {
      Object result = Unit.INSTANCE;
      int action = this.action;
      DetailsFragment fragment = this.fragment;
      switch(action) {
      case 0:
         // null means loading failed; a non-zero value means the file is ready to unpack
         if (value == null) {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.loading_error), 0).show();
            DetailsFragment.hideProgress(fragment);
            android.support.v4.media.b_2 errorBinding = fragment.binding;
            Assert.checkNotNull(errorBinding);
            ((TextView)errorBinding.h).setText(fragment.getString(R.string.install));
         } else if (!Assert.areEqual(value, new Integer(0)) && fragment.binding != null) {
            DetailsFragment.hideProgress(fragment);
            android.support.v4.media.b_2 readyBinding = fragment.binding;
            Assert.checkNotNull(readyBinding);
            ((TextView)readyBinding.h).setText(fragment.getString(R.string.unpack));
         }
         break;
      case 1:
         Pair progress = (Pair)value;
         // The (0, 0) pair is ignored, as is any pair arriving when the binding is null.
         if (!Assert.areEqual(progress, new Pair(new Long(0L), new Long(0L))) && fragment.binding != null) {
            // current is held as a float, so the division below is floating-point: 512 of 2048
            // gives 0.25, times 100 is 25.0, cast to 25.
            float current = ((Number)progress.first).longValue();
            Number total = (Number)progress.second;
            DetailsFragment.updateProgress(fragment, (int)(current / total.longValue() * 100));
            // The suspended marker is returned whatever awaitProgressState itself returns.
            if (((Number)progress.first).longValue() == total.longValue()) {
               DetailsFragment.awaitProgressState(fragment, continuation);
               result = CoroutineSingletons.COROUTINE_SUSPENDED;
            }
         }
         break;
      case 2:
         UiEvent event = (UiEvent)value;
         // Net effect: only DismissEvent navigates up. Click, confirm and init events leave
         // checkDismiss false, and any other event must still equal DismissEvent.
         boolean checkDismiss = false;
         if (!Assert.areEqual(event, ClickEvent.INSTANCE) && !Assert.areEqual(event, ConfirmEvent.INSTANCE)) {
            checkDismiss = Assert.areEqual(event, InitEvent.INSTANCE) ^ true;
         }

         if (checkDismiss && Assert.areEqual(event, DismissEvent.INSTANCE)) {
            NavHostFragment.findNavController(fragment).navigateUp();
         }
         break;
      default:
         // start loading only once, and only when a loader is available
         if ((Boolean)value && !ModsRepository.loaded && ModsRepository.loader != null) {
            boolean shown = DetailsFragment.sHasShown;
            fragment.getClass();
            // The static loaded flag is set before launching, so a later true value does not start
            // a second load.
            ModsRepository.loaded = true;
            fragment.showWaiting();
            LifecycleOwner owner = fragment.getViewLifecycleOwner();
            Assert.checkExpression(owner, "getViewLifecycleOwner(...)");
            // The coroutine runs in the view lifecycle owner's scope, not the fragment's own
            // scope.
            Launcher.launch(AndroidEnv.lifecycleScope(owner), null, new StartedObserverCoroutine(fragment, null), 3);
         }
      }

      return result;
   }
}
