/*
 * Maps int keys to objects through two parallel arrays kept in ascending key order, so get and put
 * find keys by binary search over the first size slots. put inserts in place by shifting later
 * entries, while append writes straight to the end when the key exceeds the last one. A slot
 * holding TOMBSTONE counts as empty: get skips it, put reuses it, and compact removes such slots
 * while needsCompaction is set.
 */
package collections;

/**
 * 稀疏数组
 *
 */
public class SparseObjectMap<V> implements Cloneable {
    private static final Object TOMBSTONE = new Object();

    private int[] keys;
    private Object[] values;
    /**
     * Slots in use, with tombstones included until compact runs; every binary search is bounded by
     * this count.
     */
    private int size;
    private boolean needsCompaction = false;

    
    public SparseObjectMap() {
        this(10);
    }

    
    public SparseObjectMap(int initialCapacity) {
        // A capacity of 0 shares the empty arrays from ArrayHelpers, so the first append or put
        // must grow them.
        if (initialCapacity == 0) {
            this.keys = ArrayHelpers.EMPTY_INTS;
            this.values = ArrayHelpers.EMPTY_OBJECTS;
        } else {
            int n = ArrayHelpers.idealArraySize(initialCapacity);
            this.keys = new int[n];
            this.values = new Object[n];
        }
    }

    /**
     * Live entries keep their order, so keys stay sorted: keys [1,3,5] with values [a,TOMBSTONE,c]
     * keep 1, skip 3, move 5 and c to slot 1, and end with size 2.
     */
    private void compact() {
        int n = this.size;
        int[] keys = this.keys;
        Object[] values = this.values;
        int i = 0;
        for (int j = 0; j < n; ++j) {
            Object v = values[j];
            if (v != TOMBSTONE) {
                if (j != i) {
                    keys[i] = keys[j];
                    values[i] = v;
                    values[j] = null;
                }

                i += 1;
            }
        }

        needsCompaction = false;
        this.size = i;
    }

    
    public void append(int key, V value) {
        // A key not above the last one goes through put to keep order: with keys [2,7], append(7,
        // x) replaces the value and append(9, y) lands at slot 2.
        if (this.size != 0 && key <= this.keys[this.size - 1]) {
            this.put(key, value);
            return;
        }

        // Compaction runs only when the arrays are full, since freeing tombstone slots may avoid
        // growing.
        if (needsCompaction && this.size >= this.keys.length) {
            compact();
        }

        int pos = this.size;
        if (pos >= this.keys.length) {
            int n = ArrayHelpers.idealArraySize(pos + 1);

            int[] nkeys = new int[n];
            Object[] nvalues = new Object[n];

            System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
            System.arraycopy(this.values, 0, nvalues, 0, this.values.length);

            this.keys = nkeys;
            this.values = nvalues;
        }

        this.keys[pos] = key;
        this.values[pos] = value;
        this.size = pos + 1;
    }

    
    public void clear() {
        int n = this.size;
        Object[] values = this.values;

        for (int i = 0; i < n; ++i) {
            values[i] = null;
        }

        this.size = 0;
        this.needsCompaction = false;
    }

    
    @Override
    public SparseObjectMap<V> clone() {
        SparseObjectMap<V> clone = null;
        try {
            clone = (SparseObjectMap<V>) super.clone();
            // super.clone copies the fields shallowly, so the arrays are cloned to keep structural
            // changes apart; the stored values stay shared.
            clone.keys = this.keys.clone();
            clone.values = this.values.clone();
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
        return clone;
    }

    
    public V get(int key) {
        return get(key, null);
    }

    
    @SuppressWarnings("unchecked")
    public V get(int key, V valueIfKeyNotFound) {
        int i = ArrayHelpers.binarySearch(this.keys, this.size, key);

        // A missing key and a stored null both return the default.
        if (i < 0 || this.values[i] == TOMBSTONE) {
            return valueIfKeyNotFound;
        } else {
            return (V) this.values[i];
        }
    }

    
    public int indexOfValue(V value) {
        if (needsCompaction) {
            compact();
        }

        for (int i = 0; i < this.size; ++i) {
            // Matches by identity, not equals, and returns the first match in key order.
            if (this.values[i] == value) {
                return i;
            }
        }

        return -1;
    }

    
    public int keyAt(int index) {
        if (needsCompaction) {
            compact();
        }

        return this.keys[index];
    }

    
    public void put(int key, V value) {
        int i = ArrayHelpers.binarySearch(this.keys, this.size, key);

        if (i >= 0) {
            this.values[i] = value;
        } else {
            // A negative search result is the complement of the insertion point: for keys [2,5,9],
            // put(6, v) gets i = 2, shifts 9 to slot 3 and writes 6 at slot 2.
            i = ~i;

            // A tombstone at the insertion point lies between the new key's neighbours, so
            // overwriting it keeps the order without shifting.
            if (i < size && this.values[i] == TOMBSTONE) {
                this.keys[i] = key;
                this.values[i] = value;
                return;
            }

            if (needsCompaction && this.size >= this.keys.length) {
                compact();
                // Compaction moves entries, so the insertion point is searched again.
                i = ~ArrayHelpers.binarySearch(this.keys, this.size, key);
            }

            if (this.size >= this.keys.length) {
                int n = ArrayHelpers.idealArraySize(this.size + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, nvalues, 0, this.values.length);

                this.keys = nkeys;
                this.values = nvalues;
            }

            if (this.size - i != 0) {
                System.arraycopy(this.keys, i, this.keys, i + 1, this.size - i);
                System.arraycopy(this.values, i, this.values, i + 1, this.size - i);
            }

            this.keys[i] = key;
            this.values[i] = value;
            ++this.size;
        }
    }

    
    public int size() {
        if (needsCompaction) {
            compact();
        }

        return this.size;
    }

    
    @SuppressWarnings("unchecked")
    public V valueAt(int index) {
        if (needsCompaction) {
            compact();
        }

        return (V) this.values[index];
    }

    
    @Override
    public String toString() {
        // size() compacts first, so this.size below is the live count and keyAt and valueAt do no
        // compaction inside the loop.
        if (size() <= 0) {
            return "{}";
        }

        StringBuilder buffer = new StringBuilder(this.size * 28);
        buffer.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object value = valueAt(i);
            // A map stored in itself prints as a placeholder instead of recursing into its own
            // toString.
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
