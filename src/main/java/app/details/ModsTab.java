/*
 * Singleton screen tab labelled Mods. Equality is by type, and hashCode returns a fixed constant.
 */
package app.details;

import runtime.ScreenTab;

public final class ModsTab extends ScreenTab {
   public static final ModsTab instance = new ModsTab();

   @Override
   public final boolean equals(Object other) {
      return this == other || other instanceof ModsTab;
   }

   @Override
   public final int hashCode() {
      return 2141836294;
   }

   @Override
   public final String toString() {
      return "Mods";
   }
}
