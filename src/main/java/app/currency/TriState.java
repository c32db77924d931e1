/*
 * A three-valued flag whose toString gives the digit from getValue: 0 for FALSE, 1 for TRUE and 2
 * for UNKNOWN.
 */
package app.currency;

public enum TriState {
    FALSE,
    TRUE,
    UNKNOWN;

    public final int getValue() {
        switch (this) {
            case FALSE:
                return 0;
            case TRUE:
                return 1;
            default:
                return 2;
        }
    }

    @Override
    public final String toString() {
        return String.valueOf(getValue());
    }
}
