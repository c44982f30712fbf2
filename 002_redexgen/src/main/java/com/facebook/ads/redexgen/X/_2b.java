/*
 * Iterates over the entries of a _2d and is itself the Map.Entry it returns. next moves an index
 * forward and returns this object. The key, value, setValue, equals and hashCode methods then read
 * or write the pair at that index through A07 and A08, with column 0 for the key and 1 for the
 * value. A flag set by next and cleared by remove marks whether a current entry exists. Entry
 * methods throw IllegalStateException without one.
 */
package com.facebook.ads.redexgen.X;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class _2b implements Iterator, Map.Entry {
    public static byte[] A04;
    public static String[] A05;
    public final _2d A03;
    /**
     * Current index. It starts at -1 so that the first next lands on 0.
     */
    public int A01;
    /**
     * True only between a next call and the following remove; it also blocks a second remove on
     * the same entry.
     */
    public boolean A02;
    /**
     * Last valid index, taken from the size at construction. For size 3 it is 2, so hasNext is
     * true while the index is below 2, giving indexes 0, 1 and 2.
     */
    public int A00;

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
        A05 = state;
        A02();
    }

    public _2b(_2d arrayMapBase) {
        this.A03 = arrayMapBase;
        this.A02 = false;
        this.A00 = arrayMapBase.A04() - 1;
        this.A01 = -1;
    }

    // Decodes an obfuscated string from the byte table.
    public static String A00(int offset, int count, int key) {
        byte[] bytes = Arrays.copyOfRange(A04, offset, offset + count);
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] = (byte) (bytes[index] - key - 108);
        }
        return new String(bytes);
    }

    /**
     * The same object is returned every time, so an entry kept by a caller moves on to the new
     * position after the next call.
     */
    private final Map.Entry A01() {
        if (hasNext()) {
            this.A01++;
            this.A02 = true;
            return this;
        }
        throw new NoSuchElementException();
    }

    public static void A02() {
        A04 = new byte[]{};
    }

    @Override
    public final boolean equals(Object other) {
        if (!this.A02) {
            throw new IllegalStateException(A00(1, 59, 24));
        }
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry otherEntry = (Map.Entry) other;
        // Both the key and the value must match through _2W.A04. Any non-Map.Entry argument is
        // unequal.
        if (!_2W.A04(otherEntry.getKey(), this.A03.A07(this.A01, 0)) || !_2W.A04(otherEntry.getValue(), this.A03.A07(this.A01, 1))) {
            return false;
        }
        return true;
    }

    @Override
    public final Object getKey() {
        if (this.A02) {
            return this.A03.A07(this.A01, 0);
        }
        throw new IllegalStateException(A00(1, 59, 24));
    }

    @Override
    public final Object getValue() {
        if (this.A02) {
            return this.A03.A07(this.A01, 1);
        }
        throw new IllegalStateException(A00(1, 59, 24));
    }

    @Override
    public final boolean hasNext() {
        return this.A01 < this.A00;
    }

    @Override
    public final int hashCode() {
        if (!this.A02) {
            throw new IllegalStateException(A00(1, 59, 24));
        }
        Object key = this.A03.A07(this.A01, 0);
        Object value = this.A03.A07(this.A01, 1);
        // Follows the Map.Entry hash rule: the key hash XOR the value hash, with null counting as
        // 0.
        int hash = (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
        if (A05[4].length() != 21) {
            throw new RuntimeException();
        }
        String[] state = A05;
        state[3] = "";
        state[6] = "";
        return hash;
    }

    @Override
    public final Object next() {
        return A01();
    }

    @Override
    public final void remove() {
        if (!this.A02) {
            throw new IllegalStateException();
        }
        this.A03.A0E(this.A01);
        // Both counters drop after A0E, so the next call returns the same index again and the end
        // bound follows the smaller size. Removing index 1 of indexes 0 to 2 leaves the current
        // index at 0 and the bound at 1.
        this.A01--;
        this.A00--;
        this.A02 = false;
    }

    @Override
    public final Object setValue(Object object) {
        if (this.A02) {
            return this.A03.A08(this.A01, object);
        }
        throw new IllegalStateException(A00(1, 59, 24));
    }

    public final String toString() {
        // Joins the key, a one-character separator and the value; it throws like getKey when there
        // is no current entry.
        return getKey() + A00(0, 1, 115) + getValue();
    }
}
