/*
 * Wraps an int-keyed SparseArray so callers can read it through the ValueSet interface; the array
 * is kept by reference, and each valueSet() call returns a new view over that same array.
 */
package bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

/**
 * Reads the values of an event bundle (a SparseArray keyed by int) as a ValueSet.
 */
public class ValueSetUtils {

    /**
     * A ValueSet holding nothing: every int reads as 0.
     */
    public static final ValueSet EMPTY = fromSparseArray(new SparseArray<>()).valueSet();

    private final SparseArray<Object> values;

    private ValueSetUtils(SparseArray<Object> values) {
        this.values = values;
    }

    public static ValueSetUtils fromSparseArray(SparseArray<Object> values) {
        return new ValueSetUtils(values);
    }

    /**
     * intValue(key) gives the Integer stored under key, or 0 when there is none.
     */
    public ValueSet valueSet() {
        return new ValueSet() {
            @Override
            public int intValue(int key) {
                Object value = values.get(key);
                // A value that is not an Integer, such as a Long or a String, reads as 0 just like
                // a missing key, so a 0 result can't tell a stored zero from an absent one.
                return value instanceof Integer ? (Integer) value : 0;
            }
        };
    }
}
