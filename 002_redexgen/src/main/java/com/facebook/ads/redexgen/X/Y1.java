/*
 * Wraps a string-to-integer map as a timestamped signal value, passing the fixed kind _79.A07 to
 * the _7A base. A0A compares two such values by content, whatever the order in which the maps
 * yield their keys. A06 estimates their size in bytes, and A08 writes the map as a nested JSON
 * object into a root object the caller supplies. A00 turns slices of the static byte table into
 * strings, and the static initializer fills that table through A01 before any instance method
 * runs.
 */
package com.facebook.ads.redexgen.X;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class Y1 extends _7A<HashMap<String, Integer>> {
   public static byte[] A00;
   public static String[] A01 = {"", "", "", "", "", "", "", ""};

   @Override
   @SuppressLint("Nullable Dereference")
   public final boolean A0A(_7A<HashMap<String, Integer>> otherSignal) {
      // Two null maps count as equal. A null map against a non-null one falls through to the final
      // return and gives false.
      HashMap<String, Integer> ownMap = A07();
      if (ownMap != null) {
         HashMap<String, Integer> otherMap = otherSignal.A07();
         String[] guards = A01;
         // Integrity check on the guard strings.
         if (guards[6].charAt(14) == 'I') {
            throw new RuntimeException();
         }
         A01[1] = "";
         if (otherMap != null) {
            // Stopping on unequal sizes here means the paired walk below ends both iterators
            // together.
            if (A07().size() != otherSignal.A07().size()) {
               return false;
            }
            otherMap = otherSignal.A07();
            HashMap<String, Integer> value = A07();
            Iterator<String> otherKeys = otherMap.keySet().iterator();
            Iterator<String> keys = value.keySet().iterator();

            // Of the same size, each key of either map must be in the other with equal values,
            // whatever the order in which the maps yield them.
            while (otherKeys.hasNext() && keys.hasNext()) {
               String keyX = otherKeys.next();
               String keyY = keys.next();
               if (!value.containsKey(keyX) || !otherMap.containsKey(keyY)) {
                  return false;
               }

               // Take own {a:1,b:2} and other {b:2,a:1}. The pairs are (b,a) then (a,b), all keys
               // are present, and a gives 1 equals 1 and b gives 2 equals 2, so the result is
               // true.
               if (!otherMap.get(keyY).equals(value.get(keyY))) {
                  return false;
               }
            }

            return true;
         }
      }
      return A07() == null && otherSignal.A07() == null;
   }

   @Override
   public final int A06() {
      // The size is four bytes per entry for the Integer plus each key's length in the default
      // charset, so {"ab":1,"c":2} gives 2*4 + 3 = 11.
      Set<String> keys = A07().keySet();
      int k = 0;

      for (String key : keys) {
         k += key.getBytes().length;
      }

      return A07().size() * 4 + k;
   }

   @Override
   public final JSONObject A08(JSONObject root) throws JSONException {
      HashMap<String, Integer> value = A07();
      Set<String> keys = value.keySet();
      JSONObject valueJson = new JSONObject();

      for (String key : keys) {
         Integer kValue = value.get(key);
         valueJson.put(key, kValue);
      }

      // JSONObject.put replaces any value already stored under the decoded name in root.
      root.put(A00(0, 1, 13), valueJson);
      return root;
   }

   public Y1(long timestamp, @Nullable _78 origin, HashMap<String, Integer> value) {
      super(timestamp, origin, value, _79.A07);
   }

   // Decodes a slice of the encoded string table.
   public static String A00(int offset, int length, int key) {
      // Each byte is lowered by key plus 81 and then read in the default charset. An offset past
      // the table's end makes copyOfRange throw.
      byte[] bytes = Arrays.copyOfRange(A00, offset, offset + length);
      for (int index = 0; index < bytes.length; index++) {
         bytes[index] = (byte) (bytes[index] - key - 81);
      }
      return new String(bytes);
   }

   public static void A01() {
      byte[] encoded = {-44};
      // Integrity check on the guard strings.
      if (A01[1].length() != 32) {
         throw new RuntimeException();
      }
      A01[5] = "";
      A00 = encoded;
   }

   static {
      A01();
   }
}
