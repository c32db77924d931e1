/*
 * Singleton screen tab labelled Details. Equality is by type, and hashCode is a fixed constant, so
 * every instance compares and hashes alike.
 */
package app.details;

import runtime.ScreenTab;

public final class DetailsTab extends ScreenTab {
   public static final DetailsTab instance = new DetailsTab();

   @Override
   public final boolean equals(Object other) {
      return this == other || other instanceof DetailsTab;
   }

   @Override
   public final int hashCode() {
      return 1741339597;
   }

   @Override
   public final String toString() {
      return "Details";
   }
}
