/*
 * Singleton confirm UI event, sent by DialogClickListener when its index is 1; all instances
 * compare equal.
 */
package ui.mods;

public final class ConfirmEvent extends UiEvent {

    public static final ConfirmEvent INSTANCE = new ConfirmEvent();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfirmEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps hashCode consistent with equals for every instance.
        return -12845830;
    }

    @Override
    public final String toString() {
        return "Confirm";
    }
}
