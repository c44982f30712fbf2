/*
 * Live view of the values column (column 1) of a _2d. Reads, clearing and removals act directly on
 * that store, while add and addAll always throw. contains and remove locate a value through A06.
 * The bulk removals walk indexes and step back after each deletion.
 */
package com.facebook.ads.redexgen.X;

import java.util.Collection;
import java.util.Iterator;

public final class _2c implements Collection {
    public static String[] A01;
    public final _2d A00;

    static {
        String[] state = new String[8];
        state[0] = "";
        state[1] = "";
        state[2] = "";
        state[3] = "";
        state[4] = "";
        state[5] = "";
        state[6] = "";
        state[7] = "";
        A01 = state;
    }

    public _2c(_2d arrayMapBase) {
        this.A00 = arrayMapBase;
    }

    @Override
    public final boolean add(Object anObject) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection another) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        // Clears the whole backing store, keys included, not just the values.
        this.A00.A0D();
    }

    @Override
    public final boolean contains(Object obj) {
        // A06 returns a negative number when the value is absent.
        return this.A00.A06(obj) >= 0;
    }

    @Override
    public final boolean containsAll(Collection coll) {
        // An empty argument collection returns true.
        Iterator it = coll.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return this.A00.A04() == 0;
    }

    @Override
    public final Iterator iterator() {
        return new _2Y<>(this.A00, 1);
    }

    @Override
    public final boolean remove(Object o) {
        // Deletes a single entry, the one at the index A06 reports, even if other entries hold an
        // equal value.
        int index = this.A00.A06(o);
        if (index >= 0) {
            this.A00.A0E(index);
            return true;
        }
        if (A01[6].charAt(4) == 'M') {
            throw new RuntimeException();
        }
        String[] state = A01;
        state[1] = "";
        state[5] = "";
        return false;
    }

    @Override
    public final boolean removeAll(Collection c) {
        int N = this.A00.A04();
        boolean changed = false;
        // After a deletion, i and N are both lowered, so the loop re-checks index i and stops at
        // the new count. With values a, b, c and a matched, index 0 is checked again with N at 2.
        for (int i = 0; i < N; i++) {
            if (c.contains(this.A00.A07(i, 1))) {
                this.A00.A0E(i);
                i--;
                N--;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        int N = this.A00.A04();
        boolean changed = false;
        for (int i = 0; i < N; i++) {
            // Same walk as removeAll with the test inverted: entries whose value is absent from
            // the collection are the ones deleted.
            if (!collection.contains(this.A00.A07(i, 1))) {
                this.A00.A0E(i);
                i--;
                N--;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final int size() {
        return this.A00.A04();
    }

    @Override
    public final Object[] toArray() {
        // Returns a new Object array of the current values in index order.
        return this.A00.A0G(1);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return this.A00.A0H(array, 1);
    }
}
