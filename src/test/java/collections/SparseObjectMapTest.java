/*
 * Checks SparseObjectMap as an int-keyed map that keeps its keys in ascending order: duplicate
 * keys replace values, append keeps the order, the map grows from tiny capacities, clones change
 * independently, value search goes by identity, clear empties it and toString prints it. Reads by
 * position through keyAt and valueAt expose the sorted layout directly.
 */
package collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SparseObjectMapTest {

    @Test
    public void putKeepsKeysSortedAndReplacesDuplicates() {
        SparseObjectMap<String> map = new SparseObjectMap<>();
        map.put(8, "eight");
        map.put(2, "two");
        map.put(5, "five");
        // Key 2 already exists, so this replaces its value instead of adding an entry: size stays
        // 3 and the keys read 2, 5, 8.
        map.put(2, "TWO");

        assertEquals(3, map.size());
        assertEquals(2, map.keyAt(0));
        assertEquals(5, map.keyAt(1));
        assertEquals(8, map.keyAt(2));
        assertEquals("TWO", map.valueAt(0));
        assertEquals("eight", map.get(8));
        assertNull(map.get(3));
        assertEquals("none", map.get(3, "none"));
    }

    @Test
    public void appendAddsLargerKeysAndSendsSmallerOrEqualOnesThroughPut() {
        SparseObjectMap<String> map = new SparseObjectMap<>();
        map.append(4, "four");
        map.append(9, "nine");
        // 1 is smaller than the last key 9, yet it must still come first; appending 9 again
        // replaces its value, leaving three entries.
        map.append(1, "one");
        map.append(9, "NINE");

        assertEquals("{1=one, 4=four, 9=NINE}", map.toString());
    }

    @Test
    public void growsPastItsCapacity() {
        // Starting capacities of 0 and 1 force the arrays to grow many times in the loops below.
        for (int capacity : new int[] {0, 1}) {
            SparseObjectMap<Integer> map = new SparseObjectMap<>(capacity);
            // The odd keys 99 down to 1 arrive in descending order, so each put lands at the
            // front. 50 puts plus 100 appends of 100 to 199 give 150 entries, smallest 1 and
            // largest 199.
            for (int key = 99; key >= 0; key -= 2) {
                map.put(key, key);
            }
            for (int key = 100; key < 200; key++) {
                map.append(key, key);
            }

            assertEquals(150, map.size());
            for (int i = 0; i < map.size(); i++) {
                assertEquals(Integer.valueOf(map.keyAt(i)), map.valueAt(i));
            }
            assertEquals(1, map.keyAt(0));
            assertEquals(199, map.keyAt(149));
        }
    }

    @Test
    public void cloneChangesApartFromItsOriginal() {
        SparseObjectMap<String> map = new SparseObjectMap<>();
        map.put(1, "one");
        SparseObjectMap<String> copy = map.clone();
        copy.put(1, "ONE");
        copy.put(2, "two");

        assertEquals("{1=one}", map.toString());
        assertEquals("{1=ONE, 2=two}", copy.toString());
    }

    @Test
    public void indexOfValueComparesByIdentity() {
        SparseObjectMap<String> map = new SparseObjectMap<>();
        // Both values equal "v", but only the one under key 7 is the same object. An identity
        // search therefore finds index 1, not 0.
        String value = new String("v");
        map.put(3, new String("v"));
        map.put(7, value);

        assertEquals(1, map.indexOfValue(value));
        assertEquals(-1, map.indexOfValue("w"));
    }

    @Test
    public void clearEmptiesTheMap() {
        SparseObjectMap<String> map = new SparseObjectMap<>();
        map.put(1, "one");
        map.clear();

        assertEquals(0, map.size());
        assertNull(map.get(1));
        assertEquals("{}", map.toString());
    }

    @Test
    public void toStringPrintsASelfReferenceAsText() {
        SparseObjectMap<Object> map = new SparseObjectMap<>();
        // The map holds itself as a value, so printing it must not recurse into itself.
        map.put(1, map);

        assertEquals("{1=(this Map)}", map.toString());
        assertSame(map, map.get(1));
    }
}
