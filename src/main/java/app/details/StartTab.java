package app.details;

import runtime.ScreenTab;

/**
 * Singleton tab marker. equals matches any StartTab, and the constant hashCode keeps equal
 * instances hashing alike.
 */
public final class StartTab extends ScreenTab {
   public static final StartTab instance = new StartTab();

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         boolean same;
         if (other instanceof StartTab) {
            same = true;
         } else {
            same = false;
         }

         return same;
      }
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
