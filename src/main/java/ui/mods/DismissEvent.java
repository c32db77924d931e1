/*
 * Singleton dismiss UI event, sent by DialogClickListener for any index other than 1; all
 * instances compare equal.
 */
package ui.mods;

public final class DismissEvent extends UiEvent {

    public static final DismissEvent INSTANCE = new DismissEvent();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DismissEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps hashCode consistent with the type-only equals check.
        return 707709124;
    }

    @Override
    public final String toString() {
        return "Dismiss";
    }
}
