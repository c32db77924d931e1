/*
 * Singleton screen tab labelled Start. Equality is by type, and hashCode returns a fixed constant.
 */
package app.details;

import runtime.ScreenTab;

public final class StartTab extends ScreenTab {
   public static final StartTab instance = new StartTab();

   @Override
   public final boolean equals(Object other) {
      return this == other || other instanceof StartTab;
   }

   @Override
   public final int hashCode() {
      return 1978102957;
   }

   @Override
   public final String toString() {
      return "Start";
   }
}
