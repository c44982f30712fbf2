/*
 * Abstract map base kept as indexed key/value pairs. Subclasses supply the size, lookups,
 * per-index access by column (0 for key, 1 for value), value replacement, removal, clearing and
 * insertion. On top of these, this class builds entry-set, key-set and values views, which are
 * created on first request and then reused. It also provides array copies and static helpers for
 * bulk map operations and set equality.
 */
package com.facebook.ads.redexgen.X;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class _2d<K, V> {
    public static String[] A03;
    /**
     * Cached views; each stays null until its accessor is first called.
     */
    public _2Z A00;
    public _2a A01;
    public _2c A02;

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
        A03 = state;
    }

    /**
     * True when every element is a key of the map; an empty collection gives true.
     */
    public static <K, V> boolean A00(Map<K, V> map, Collection<?> collection) {
        Iterator<?> it = collection.iterator();
        while (it.hasNext()) {
            if (!map.containsKey(it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes each element as a key and reports whether the size changed, so missing keys and
     * repeats count for nothing.
     */
    public static <K, V> boolean A01(Map<K, V> map, Collection<?> collection) {
        int oldSize = map.size();
        Iterator<?> it = collection.iterator();
        while (it.hasNext()) {
            map.remove(it.next());
        }
        return oldSize != map.size();
    }

    /**
     * Deletes keys not found in the collection through the key-set iterator's remove. It returns
     * true when any entry was removed.
     */
    public static <K, V> boolean A02(Map<K, V> map, Collection<?> collection) {
        int oldSize = map.size();
        Iterator<K> it = map.keySet().iterator();
        while (it.hasNext()) {
            if (!collection.contains(it.next())) {
                it.remove();
            }
        }
        return oldSize != map.size();
    }

    /**
     * Set equality: the same reference, or an equal size with containsAll true. A
     * NullPointerException or ClassCastException from containsAll counts as unequal instead of
     * propagating.
     */
    public static <T> boolean A03(Set<T> set, Object obj) {
        if (set == obj) {
            return true;
        }
        if (obj instanceof Set) {
            Set<?> set2 = (Set) obj;
            try {
                if (set.size() != set2.size() || !set.containsAll(set2)) {
                    return false;
                }
                return true;
            } catch (NullPointerException e) {
                return false;
            } catch (ClassCastException e2) {
                return false;
            }
        }
        return false;
    }

    public abstract Map<K, V> A0A();

    public abstract int A04();

    public abstract int A05(Object key);

    public abstract Object A07(int index, int column);

    public abstract void A0D();

    public abstract int A06(Object value);

    public abstract V A08(int index, V value);

    public abstract void A0E(int index);

    public abstract void A0F(K key, V value);

    /**
     * Builds a fresh array sized to the current count, filled from the given column in index
     * order.
     */
    public final Object[] A0G(int column) {
        int N = A04();
        Object[] result = new Object[N];
        for (int index = 0; index < N; index++) {
            result[index] = A07(index, column);
        }
        return result;
    }

    /**
     * Works like Collection.toArray(T[]). A too-small array is replaced by a new one of the same
     * component type. When the array is longer, the slot right after the last element is set to
     * null: for length 5 and size 3, slots 0 to 2 are filled, slot 3 is nulled and slot 4 is left
     * unchanged.
     */
    public final <T> T[] A0H(T[] array, int column) {
        int N = A04();
        if (array.length < N) {
            array = (T[]) Array.newInstance(array.getClass().getComponentType(), N);
        }
        for (int index = 0; index < N; index++) {
            array[index] = (T) A07(index, column);
        }
        if (array.length > N) {
            array[N] = null;
        }
        return array;
    }

    public final Collection<V> A09() {
        if (this.A02 == null) {
            this.A02 = new _2c(this);
        }
        return this.A02;
    }

    public final Set<Map.Entry<K, V>> A0B() {
        if (this.A00 == null) {
            this.A00 = new _2Z(this);
        }
        _2Z entrySet = this.A00;
        if (A03[1].charAt(12) != 'P') {
            throw new RuntimeException();
        }
        String[] state = A03;
        state[4] = "";
        state[6] = "";
        return entrySet;
    }

    public final Set<K> A0C() {
        if (this.A01 == null) {
            this.A01 = new _2a(this);
        }
        return this.A01;
    }
}
