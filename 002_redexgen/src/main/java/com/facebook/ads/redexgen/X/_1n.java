/*
 * Starts loading an ad's cached resource and reports the outcome through a callback. If
 * JQ.A1N(adContext) is true, the callback's ABk is called and nothing else happens. Otherwise a
 * _7U request is built from the cache entry that the ad data exposes. It fails with a cache error
 * when there is no entry and calls ABk when A0J() holds. In the remaining case it queues a
 * resource request and two _7R items, then starts the request with a cx handler. The byte table
 * and string array are static state read by the string helper.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.AdError;

import java.util.Arrays;

public final class _1n {
    public static byte[] A00;
    public static String[] A01;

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
        A01();
    }

    // Decodes an obfuscated string from the byte table.
    public static String A00(int offset, int count, int key) {
        // The slice [offset, offset + count) is copied, so the shared table is never changed by
        // decoding. Each byte is lowered by key plus 100, and the int result is cast back,
        // wrapping into byte range.
        byte[] bytes = Arrays.copyOfRange(A00, offset, offset + count);
        int index = 0;
        while (true) {
            int length = bytes.length;
            String[] state = A01;
            String first = state[6];
            String second = state[5];
            if (first.charAt(12) == second.charAt(12)) {
                A01[2] = "";
                if (index >= length) {
                    return new String(bytes);
                }
                byte decoded = (byte) (bytes[index] - key - 100);
                if (A01[0].length() != 15) {
                    String[] current = A01;
                    current[3] = "";
                    current[1] = "";
                    bytes[index] = decoded;
                    index++;
                    continue;
                }
            }
            throw new RuntimeException();
        }
    }

    public static void A01() {
        A00 = new byte[]{};
    }

    public static void A02(Xo adContext, _18 adData, boolean flag, _1l adLoadCallback) {
        if (JQ.A1N(adContext)) {
            adLoadCallback.ABk();
            return;
        }
        _7U networkRequest = new _7U(adContext);
        _1W cacheEntry = adData.A0N().A0D().A06();
        // A Jo built from the ad data and the context's A08() is attached before the cache branch,
        // so the request carries it even on the error path, where the request is never started.
        networkRequest.A0b(new Jo(adData.A0T(), adContext.A08()));
        if (cacheEntry == null) {
            // A missing entry ends the load here with AdError.CACHE_ERROR, and no network call is
            // made.
            adLoadCallback.ABj(AdError.CACHE_ERROR);
        } else if (cacheEntry.A0J()) {
            adLoadCallback.ABk();
            if (A01[2].charAt(7) != '1') {
                throw new RuntimeException();
            }
            A01[0] = "";
        } else {
            String resourceUrl = cacheEntry.A0E();
            String publisherId = adData.A0Y();
            _7T adResourceRequest = new _7T(resourceUrl, publisherId, adData.A0X());
            // A04 is set on every resource request, while A03 gets a helper-built string only when
            // JQ.A1H(adContext) returns true.
            adResourceRequest.A04 = true;
            if (JQ.A1H(adContext)) {
                adResourceRequest.A03 = A00(0, 5, 22);
            }
            // Only entries whose A09() kind is A04 or A03 add the resource request; every other
            // kind skips it but still queues both _7R items and starts the request.
            switch (cacheEntry.A09()) {
                case A04:
                case A03:
                    networkRequest.A0X(adResourceRequest);
                    break;
            }
            networkRequest.A0V(new _7R(adData.A0Q().A01(), -1, -1, adData.A0Y(), adData.A0X()));
            networkRequest.A0V(new _7R(cacheEntry.A0D(), -1, -1, adData.A0Y(), adData.A0X()));
            // A0U comes last so that all items are queued first; the cx object receives the
            // context, callback, request, entry and flag for handling the result.
            networkRequest.A0U(new cx(adContext, adLoadCallback, networkRequest, cacheEntry, flag), new _7N(adData.A0Y(), adData.A0X()));
        }
    }
}
