/*
 * Maps int keys to values using two parallel arrays, kept in ascending key order over the first
 * size slots so that lookups can binary-search the keys. put appends quickly when a key is above
 * the current maximum and otherwise defers to insert, which overwrites the value, reuses a DELETED
 * slot, or shifts the tail right. Both methods grow the arrays to
 * ArrayUtils.idealIntArraySize(size + 1) when they are full. get treats DELETED slots as absent,
 * and keyAt and valueAt read by position within the key order.
 */
package collections;

import coroutines.ArrayUtils;

public final class SparseArrayMap<E> implements Cloneable {
    /**
     * Number of live slots at the front of keys and values; slots from size onward are spare
     * capacity and are never searched.
     */
    public int size;
    // Placeholder for a removed value; its slot can be reused by insert.
    public static final Object DELETED = new Object();
    public int[] keys;
    public Object[] values;
    public SparseArrayMap() {
        int initialSizePowerOfTwo = ArrayUtils.idealIntArraySize(10);
        keys = new int[initialSizePowerOfTwo];
        values = new Object[initialSizePowerOfTwo];
    }
    // Appends when the key is larger than every stored key; otherwise inserts it in order.
    public final void put(int key, E v) {
        // The fast path needs no search, since a key above keys[size - 1] always belongs at the
        // end.
        if (size == 0 || key > keys[size - 1]) {
            if (size >= keys.length) {
                int newSize = ArrayUtils.idealIntArraySize(size + 1);
                int[] newKeys = new int[newSize];
                Object[] newValues = new Object[newSize];
                System.arraycopy(keys, 0, newKeys, 0, keys.length);
                System.arraycopy(values, 0, newValues, 0, values.length);
                keys = newKeys;
                values = newValues;
            }
            // Writing at index size keeps the order, because key is greater than every stored key.
            keys[size] = key;
            values[size] = v;
            size++;
            return;
        }
        insert(key, v);
    }
    @Override
    public final SparseArrayMap<E> clone() {
        try {
            // super.clone copies fields shallowly, so both arrays are cloned next to stop the two
            // maps sharing storage; the value objects themselves stay shared.
            SparseArrayMap<E> clone = (SparseArrayMap<E>) super.clone();
            clone.keys = keys.clone();
            clone.values = values.clone();
            return clone;
        } catch (CloneNotSupportedException cnse) {
            // Unreachable in practice, since the class implements Cloneable.
            throw new AssertionError(cnse);
        }
    }

    public final E get(int key, E valueIfKeyNotFound) {
        int i = ArrayUtils.binarySearch(keys, size, key);
        // A DELETED marker counts as missing, so callers get the default value and never see the
        // sentinel.
        if (i < 0 || values[i] == DELETED) {
            return valueIfKeyNotFound;
        } else {
            return (E) values[i];
        }
    }
    /**
     * index is a position from 0 to size - 1 in key order; it is checked only against the array
     * length, not against size.
     */
    public final int keyAt(int index) {
        return keys[index];
    }
    public final void insert(int key, E value) {
        int i = ArrayUtils.binarySearch(keys, size, key);
        if (i >= 0) {
            values[i] = value;
            return;
        }
        // Not found: ~i is the insertion point.
        i = ~i;
        // A DELETED slot at the insertion point is reused without any shift, and the order holds
        // because the new key sorts at exactly that position.
        if (i < size && values[i] == DELETED) {
            keys[i] = key;
            values[i] = value;
            return;
        }
        if (size >= keys.length) {
            int newSize = ArrayUtils.idealIntArraySize(size + 1);
            int[] newKeys = new int[newSize];
            Object[] newValues = new Object[newSize];
            System.arraycopy(keys, 0, newKeys, 0, keys.length);
            System.arraycopy(values, 0, newValues, 0, values.length);
            keys = newKeys;
            values = newValues;
        }
        // Example: with keys 2, 5, 9 (size 3), inserting 7 gives i = 2, so the 9 moves to index 3
        // and 7 lands at index 2.
        if (size - i != 0) {
            System.arraycopy(keys, i, keys, i + 1, size - i);
            System.arraycopy(values, i, values, i + 1, size - i);
        }
        keys[i] = key;
        values[i] = value;
        size++;
    }
    public final int size() {
        return size;
    }
    public final E valueAt(int index) {
        return (E) values[index];
    }
    @Override
    public final String toString() {
        if (size() <= 0) {
            return "{}";
        }
        // 28 characters per entry is only a starting capacity; the builder grows if entries are
        // longer.
        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object value = valueAt(i);
            // A value that is the map itself prints as a placeholder, so toString does not recurse
            // into itself.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
