/*
 * Identifies an app signature by two fingerprints of its X.509 certificate, one for each of two
 * HashAlgorithm values, computed by SdkUtils.hashBytes. The constructor parses the signature bytes
 * with CertificateFactory and hashes the certificate's encoded form twice. isSameSignature and
 * computeHash work only on those two strings. appendToJson writes them as a nested object under
 * the given index. The static initializer fills encodedStrings, which every decodeString call
 * reads.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignatureIdentity implements JsonEntry {
    public static byte[] encodedStrings;
    public final String primaryHash;
    public final String secondaryHash;

    static {
        initStrings();
    }

    /**
     * Throws CertificateException when the signature bytes do not parse as a certificate, so no
     * instance exists without both fingerprints.
     */
    public SignatureIdentity(Signature signature)
        throws CertificateException, NoSuchAlgorithmException {
        this.primaryHash = computeFingerprint(signature, HashAlgorithm.PRIMARY);
        this.secondaryHash = computeFingerprint(signature, HashAlgorithm.SECONDARY);
    }

    /**
     * Copies length bytes from offset and subtracts key plus 37 from each byte, wrapping to byte
     * range. The bytes are turned into text with the platform default charset.
     */
    public static String decodeString(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] - key - 37);
        }
        return new String(bytes);
    }

    /**
     * Stores a two-key entry under the decimal form of index, so index 3 yields key "3".
     * JSONObject.put replaces any entry already under that key.
     */
    private final JSONObject putInto(Integer index, JSONObject target) throws JSONException {
        JSONObject entry = new JSONObject();
        entry.put(decodeString(5, 2, 27), this.primaryHash);
        entry.put(decodeString(7, 2, 116), this.secondaryHash);
        target.put(Integer.toString(index.intValue()), entry);
        return target;
    }

    public static String computeFingerprint(Signature signature, HashAlgorithm algorithm)
        throws NoSuchAlgorithmException, CertificateException {
        // Hashing the re-encoded certificate from getEncoded, rather than the raw signature bytes,
        // ties the fingerprint to the parsed certificate.
        byte[] encoded = ((X509Certificate) CertificateFactory.getInstance(decodeString(0, 5, 93)).generateCertificate(
            new ByteArrayInputStream(signature.toByteArray()))).getEncoded();
        return SdkUtils.hashBytes(encoded, algorithm);
    }

    public static void initStrings() {
        encodedStrings = new byte[]{};
    }

    @Override
    public final boolean isSameSignature(Object obj) {
        // obj must be a SignatureIdentity, because the cast is unchecked. A null hash on this side
        // yields false, so two identities with missing hashes never match.
        SignatureIdentity other = (SignatureIdentity) obj;
        return this.primaryHash != null && this.primaryHash.equals(other.primaryHash) && this.secondaryHash != null && this.secondaryHash.equals(other.secondaryHash);
    }

    @Override
    @SuppressLint({"BadMethodUse-java.lang.String.length"})
    public final int computeHash() {
        // Sums the two hash lengths, so lengths 64 and 40 give 104. Equal identities have equal
        // strings and therefore equal sums.
        int primaryLength = 0;
        int length = this.secondaryHash != null ? this.secondaryHash.length() : 0;
        if (this.primaryHash != null) {
            primaryLength = this.primaryHash.length();
        }
        return length + primaryLength;
    }

    @Override
    public final JSONObject appendToJson(Object obj, JSONObject json) throws JSONException {
        // obj must be an Integer, which becomes the key in json.
        return putInto((Integer) obj, json);
    }
}
