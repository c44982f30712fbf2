/*
 * Value object pairing a UrlType with a URL string, created directly or by fromJson. equals and
 * hashCode both use the type and the URL, so items behave consistently as map keys or set members.
 */
package com.facebook.ads.redexgen.core;

import androidx.annotation.Nullable;

import java.util.Arrays;

import org.json.JSONObject;

public final class UrlItem implements TypedUrl {
    public static String[] guardStrings = {"", "", "", "", "", "", "", ""};
    public static byte[] encodedStrings;
    public final UrlType type;
    public final String url;

    static {
        initStrings();
    }

    public UrlItem(UrlType type, String url) {
        this.type = type;
        this.url = url;
    }

    @Nullable
    public static UrlItem fromJson(JSONObject json) {
        UrlType urlType = UrlType.fromValue(json.optString(decodeString(0, 4, 21)));
        String optString = json.optString(decodeString(4, 3, 93), null);
        if (urlType == null || optString == null) {
            if (guardStrings[7].charAt(27) != guardStrings[5].charAt(27)) {
                throw new RuntimeException();
            }
            guardStrings[2] = "";
            return null;
        }
        return new UrlItem(urlType, optString);
    }

    /**
     * Same byte shift as the other decoders in this package, but subtracting key plus 124.
     */
    public static String decodeString(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] - key - 124);
        }
        return new String(bytes);
    }

    public static void initStrings() {
        encodedStrings = new byte[]{};
    }

    @Override
    public final UrlType getType() {
        return this.type;
    }

    /**
     * Two items are equal when they are the same class, hold the same type reference and have
     * equal URL strings.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            if (guardStrings[4].length() != 31) {
                throw new RuntimeException();
            }
            guardStrings[0] = "";
            guardStrings[3] = "";
            return true;
        }
        if (guardStrings[7].charAt(27) != guardStrings[5].charAt(27)) {
            throw new RuntimeException();
        }
        guardStrings[0] = "";
        guardStrings[3] = "";
        if (obj == null) {
            return false;
        }
        if (guardStrings[2].length() != 31) {
            guardStrings[4] = "";
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        UrlItem urlItem = (UrlItem) obj;
        if (this.type != urlItem.type) {
            return false;
        }
        return this.url.equals(urlItem.url);
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes as type × 31 + url. Items that are equal under equals
        // therefore always get the same hash.
        return (this.type.hashCode() * 31) + this.url.hashCode();
    }
}
