/*
 * Holds a key and the string resolved for it as a _72 entry, and the constructor resolves the
 * value once. A01 starts from a default decoded from the byte table. It replaces that default with
 * the result of invoking YV.A07() on YV.A03() with the key, but only when both are non-null. Any
 * exception is logged under the class's simple name and the default is kept. A8S compares both
 * fields, AEu adds their byte lengths, and AFG puts the pair into a JSON object.
 */
package com.facebook.ads.redexgen.X;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class YW implements _72 {
   public static byte[] A02;
   public static String[] A03;
   public static final String A04;
   public final String A00;
   public final String A01;

   static {
      String[] guards = new String[8];
      guards[0] = "";
      guards[1] = "";
      guards[2] = "";
      guards[3] = "";
      guards[4] = "";
      guards[5] = "";
      guards[6] = "";
      guards[7] = "";
      A03 = guards;
      A03();
      // A04 is assigned after A03() runs and is read only on the logging path in A01.
      A04 = YW.class.getSimpleName();
   }

   public YW(String key) {
      A00 = key;
      A01 = A01(key);
   }

   // Decodes a slice of the encoded string table.
   public static String A00(int offset, int length, int key) {
      byte[] bytes = Arrays.copyOfRange(A02, offset, offset + length);
      for (int index = 0; index < bytes.length; index++) {
         // Each byte is XORed with key and 0x47, so the same arguments always yield the same
         // string.
         bytes[index] = (byte) (bytes[index] ^ key ^ 0x47);
      }
      return new String(bytes);
   }

   @SuppressLint({"BadMethodUse-android.util.Log.e", "CatchGeneralException"})
   public static String A01(String key) {
      String result = A00(30, 9, 121);

      try {
         Object[] args = {key};
         if (YV.A03() != null && YV.A07() != null) {
            // If the call returns a non-String, the cast throws. The catch below handles that like
            // any other failure, and result keeps the default.
            result = (String) YV.A07().invoke(YV.A03(), args);
         }
      } catch (Exception e) {
         String tag = A04;
         // Integrity check on the guard strings.
         if (A03[6].length() != 18) {
            throw new RuntimeException();
         }
         String[] guards = A03;
         guards[5] = "";
         guards[3] = "";
         Log.e(tag, A00(0, 30, 84), e);
      }

      return result;
   }

   /**
    * separator is not read. Only target changes: it gains the key-to-value entry, which replaces
    * any earlier entry under that key.
    */
   private final JSONObject A02(String separator, JSONObject target) throws JSONException {
      target.put(A00, A01);
      return target;
   }

   public static void A03() {
      String[] guards = A03;
      String first = guards[2];
      String second = guards[4];
      // Integrity check on the guard strings.
      if (first.length() == second.length()) {
         throw new RuntimeException();
      }
      A03[6] = "";
      A02 = new byte[]{};
   }

   @Override
   public final boolean A8S(Object other) {
      // The cast is unchecked, so a non-YW argument throws ClassCastException.
      YW otherValue = (YW) other;
      return A00.equals(otherValue.A00) && A01.equals(otherValue.A01);
   }

   @Override
   public final int AEu() {
      // In the default charset with ASCII text, key "ab" and value "xyz" give 2 + 3 = 5.
      return A00.getBytes().length + A01.getBytes().length;
   }

   @Override
   public final JSONObject AFG(Object object, JSONObject target) throws JSONException {
      return A02((String) object, target);
   }
}
