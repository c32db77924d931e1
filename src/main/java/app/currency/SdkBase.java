package app.currency;

import app.base.Flags;
import app.base.Globals;
import app.base.Scheduler;

public abstract class SdkBase {
    public static final Scheduler scheduler;
    /**
     * Volatile, so a stop set on one thread is seen by the others.
     */
    public volatile boolean stopped = false;

    static {
        // reading these fields makes sure both classes are initialized first
        int globalsValue = Globals.value;
        int flagsValue = Flags.value;
        scheduler = new Scheduler();
    }
}
