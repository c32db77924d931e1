/*
 * Holds resumable state for DetailsFragment.awaitProgressState: the label, the last result and the
 * owning fragment. Each resume re-enters awaitProgressState with this same object.
 */
package app.details;

import lambdas.ContinuationImpl;

import coroutines.Continuation;

import org.lorbevex.evative.ui.details.DetailsFragment;

public final class DetailsContinuation extends ContinuationImpl {
   /**
    * The top bit is ORed in on every resume, so the remaining bits are left as they were.
    */
   public int label;
   public Object methodIn;
   public final DetailsFragment fragment;

   public DetailsContinuation(DetailsFragment fragment, Continuation continuation) {
      super(continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // store the result, flag the resumption and re-enter the suspended call
      this.methodIn = result;
      this.label |= Integer.MIN_VALUE;
      return DetailsFragment.awaitProgressState(this.fragment, this);
   }
}
