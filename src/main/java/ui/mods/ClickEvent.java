/*
 * Singleton click UI event whose instances all compare equal and print as Click.
 */
package ui.mods;

public final class ClickEvent extends UiEvent {

    public static final ClickEvent INSTANCE = new ClickEvent();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClickEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // One constant hash matches equals, which treats every ClickEvent as equal.
        return 1251287618;
    }

    @Override
    public final String toString() {
        return "Click";
    }
}
