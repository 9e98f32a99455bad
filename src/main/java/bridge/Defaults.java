package bridge;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * Fallbacks for the event bridge.
 */
public class Defaults {

    /**
     * A function that does nothing and returns null.
     */
    public static final Function<SparseArray<Object>, Object> NO_OP = args -> null;
}
