/*
 * Tests an int-keyed map that keeps its keys sorted and exposes keys and values by index. It also
 * covers marking removed entries with a shared DELETED value, growing past the starting size,
 * printing, and cloning.
 */
package collections;

import static org.junit.Assert.*;

import org.junit.Test;

public class SparseArrayMapTest {
    @Test
    public void putInsertGetAndPrint() {
        SparseArrayMap<String> map = new SparseArrayMap<>();
        // Keys arrive as 9, 2, 5 but are stored as 2, 5, 9. Putting 5 again replaces its value
        // instead of adding an entry.
        map.put(9, "nine");
        map.put(2, "two");
        map.put(5, "five");
        map.put(5, "FIVE");
        assertEquals(3, map.size());
        assertArrayEquals(new int[] {2, 5, 9}, new int[] {map.keyAt(0), map.keyAt(1), map.keyAt(2)});
        assertEquals("FIVE", map.valueAt(1));
        assertEquals("nine", map.get(9, null));
        assertEquals("none", map.get(4, "none"));
        assertEquals("{2=two, 5=FIVE, 9=nine}", map.toString());
        assertEquals("{}", new SparseArrayMap<String>().toString());
    }

    @Test
    public void growsPastInitialCapacityInOrder() {
        SparseArrayMap<Integer> map = new SparseArrayMap<>();
        // Descending keys make each insert land at the front, so every insert shifts existing
        // entries as well as growing the arrays.
        for (int k = 40; k > 0; k--) {
            map.insert(k, k * 10);
        }
        assertEquals(40, map.size());
        for (int i = 0; i < 40; i++) {
            assertEquals(i + 1, map.keyAt(i));
            assertEquals(Integer.valueOf((i + 1) * 10), map.valueAt(i));
        }
    }

    @Test
    public void deletedSlotIsReusedAndHidden() {
        SparseArrayMap<Object> map = new SparseArrayMap<>();
        map.put(2, "a");
        map.put(8, "b");
        // Writing the marker directly makes key 8 read as missing.
        map.values[1] = SparseArrayMap.DELETED;
        assertEquals("gone", map.get(8, "gone"));
        // Key 5 sorts into index 1, the deleted slot, so it takes that slot and the size stays 2.
        map.insert(5, "c");
        assertEquals(2, map.size());
        assertEquals(5, map.keyAt(1));
        assertEquals("c", map.get(5, null));
    }

    @Test
    public void cloneIsIndependentAndSelfIsNamed() {
        SparseArrayMap<Object> map = new SparseArrayMap<>();
        map.put(1, "x");
        SparseArrayMap<Object> copy = map.clone();
        copy.put(2, "y");
        // Putting the map into itself prints as "(this Map)" instead of recursing.
        map.put(1, map);
        assertEquals(1, map.size());
        assertEquals("{1=x, 2=y}", copy.toString());
        assertEquals("{1=(this Map)}", map.toString());
    }
}
