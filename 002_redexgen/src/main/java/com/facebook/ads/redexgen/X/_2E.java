/*
 * Lazily creates one shared _2D, wrapping a cL that is built on SharedPreferences whose name
 * ProcessUtils makes specific to the current process. It uses double-checked locking on a volatile
 * field, so later calls return the same instance without taking the lock.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.internal.util.process.ProcessUtils;

import java.util.Arrays;

public final class _2E {
    public static volatile _2D A00;
    public static byte[] A01;
    public static String[] A02;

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
        A02 = state;
        A02();
    }

    public static _2D A00(Xn context) {
        // The outer check skips locking once the instance exists. The inner check inside the lock
        // stops two threads that both saw null from each creating one, and volatile makes the
        // finished object visible to other threads.
        if (A00 == null) {
            if (A02[1].charAt(8) == '1') {
                throw new RuntimeException();
            }
            String[] state = A02;
            state[5] = "";
            state[3] = "";
            synchronized (_2D.class) {
                if (A00 == null) {
                    // Mode 0 is Android's MODE_PRIVATE. The preference name comes from a 36-byte
                    // helper string passed through ProcessUtils with the context.
                    A00 = new _2D(new cL(context.getSharedPreferences(ProcessUtils.getProcessSpecificName(A01(0, 36, 116), context), 0)));
                }
            }
        }
        return A00;
    }

    // Decodes an obfuscated string from the byte table.
    public static String A01(int offset, int count, int key) {
        // Each byte is XORed with key and 0x2d, so applying the same XOR again restores the
        // original byte.
        byte[] bytes = Arrays.copyOfRange(A01, offset, offset + count);
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] = (byte) (bytes[index] ^ key ^ 0x2d);
        }
        return new String(bytes);
    }

    public static void A02() {
        A01 = new byte[]{};
    }
}
