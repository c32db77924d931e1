/*
 * Singleton init UI event whose instances all compare equal and print as Init.
 */
package ui.mods;

public final class InitEvent extends UiEvent {

    public static final InitEvent INSTANCE = new InitEvent();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Non-InitEvent objects, including other UiEvent subclasses and null, are never equal.
        if (!(obj instanceof InitEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -236549866;
    }

    @Override
    public final String toString() {
        return "Init";
    }
}
