package collections;

/**
 * Array helpers behind SparseObjectMap.
 */
public final class ArrayHelpers {

    public static final int[] EMPTY_INTS = new int[0];

    public static final Object[] EMPTY_OBJECTS = new Object[0];

    private ArrayHelpers() {
    }

    /**
     * Rounds need up to a power of two, so growing one entry at a time copies the arrays rarely.
     * Past the largest int power of two, need itself is returned.
     */
    public static int idealArraySize(int need) {
        // Worked numbers: need 5 gives highestOneBit(4) << 1 = 8, and need 8 gives 8. Need 0 or 1
        // gives 2. From need 2^30 + 1 upward, the shift overflows to a negative value.
        int n = Integer.highestOneBit(Math.max(need - 1, 1)) << 1;
        return n > 0 ? n : need;
    }

    /**
     * Searches the ascending array[0, size) for key. Returns its index, or, when it is absent, the
     * bitwise complement of the index where it would be inserted.
     */
    public static int binarySearch(int[] array, int size, int key) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even when lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int midKey = array[mid];
            if (midKey < key) {
                lo = mid + 1;
            } else if (midKey > key) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        // A miss is always negative: insertion point 0 gives -1, and insertion point 3 gives -4.
        return ~lo;
    }
}
