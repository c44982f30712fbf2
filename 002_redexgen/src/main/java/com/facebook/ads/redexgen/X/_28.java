/*
 * Runnable that sends one ad event to each AdSDKNotificationListener in a list, passing a Bundle
 * that holds the stored event id under a helper-built key. run returns at once when Kz.A02(this)
 * is true. Any Throwable is handed to Kz.A00 instead of propagating.
 */
package com.facebook.ads.redexgen.X;

import android.os.Bundle;

import com.facebook.ads.AdSDKNotificationListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class _28 implements Runnable {
    public static byte[] A02;
    public static String[] A03 = {"", "", "", "",
            "", "", "", ""};
    /**
     * Only the caller's list reference is stored, so changes made to that list before run executes
     * are seen by the loop.
     */
    public final ArrayList A01;
    public final String A00;

    static {
        A01();
    }

    public _28(ArrayList inputEventListeners, String eventId) {
        this.A01 = inputEventListeners;
        this.A00 = eventId;
    }

    // Decodes an obfuscated string from the byte table.
    public static String A00(int offset, int count, int key) {
        // Each byte of the copied slice is lowered by key plus 19, and the cast wraps the int
        // result back into byte range.
        byte[] bytes = Arrays.copyOfRange(A02, offset, offset + count);
        for (int index = 0; index < bytes.length; index++) {
            byte decoded = (byte) (bytes[index] - key - 19);
            String[] state = A03;
            String first = state[1];
            String second = state[0];
            if (first.length() == second.length()) {
                throw new RuntimeException();
            }
            String[] current = A03;
            current[2] = "";
            current[7] = "";
            bytes[index] = decoded;
        }
        return new String(bytes);
    }

    public static void A01() {
        A02 = new byte[]{};
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (Kz.A02(this)) {
            return;
        }
        try {
            Iterator<AdSDKNotificationListener> it = this.A01.iterator();
            while (it.hasNext()) {
                AdSDKNotificationListener listener = it.next();
                // A new Bundle is made for every listener, so changes one listener makes to its
                // bundle never reach the next.
                Bundle bundle = new Bundle();
                bundle.putString(A00(0, 13, 8), this.A00);
                listener.onAdEvent(A00(13, 10, 19), bundle);
            }
        } catch (Throwable th) {
            // The catch sits outside the loop, so a listener that throws stops delivery to every
            // listener after it.
            Kz.A00(th, this);
        }
    }
}
