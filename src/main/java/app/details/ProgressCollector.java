/*
 * Three-argument suspend lambda that receives a current and a total count. Each invoke builds a
 * fresh instance holding both as longs and runs its body at once. The body sets the fragment's
 * sizeState to a Pair of the two values boxed as Longs, then returns Unit without suspending.
 */
package app.details;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import functions.Function3;

import tasks.Results;

import coroutines.Continuation;

import org.lorbevex.evative.ui.details.DetailsFragment;

import types.Pair;

import types.Unit;

// publishes the (current, total) progress pair to the fragment
public final class ProgressCollector extends SuspendLambda implements Function3 {
   /**
    * current and total are copied in by invoke before the body runs, and the body reads them back
    * from these fields.
    */
   public long current;
   public long total;
   public final DetailsFragment fragment;

   public ProgressCollector(DetailsFragment fragment, Continuation continuation) {
      super(3, continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Results.throwOnFailure(result);
      long current = this.current;
      long total = this.total;
      this.fragment.sizeState.setValue(new Pair(new Long(current), new Long(total)));
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object current, Object total, Object continuation) {
      // Any Number is accepted. longValue truncates fractional values, so 2.9 becomes 2.
      long currentValue = ((Number)current).longValue();
      long totalValue = ((Number)total).longValue();
      // A new collector per call keeps values from separate invocations apart. The receiving
      // instance's own current and total are not used.
      ProgressCollector collector = new ProgressCollector(this.fragment, (Continuation)continuation);
      collector.current = currentValue;
      collector.total = totalValue;
      Unit unit = Unit.INSTANCE;
      collector.invokeSuspend(unit);
      return unit;
   }
}
