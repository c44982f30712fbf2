/*
 * Lists the device's sensors as a signal. A5I fetches the SensorManager through Ye's context and
 * stores it in Ye's field A00. It then wraps each Sensor in a Yf and hands the list to Ye.A0D.
 * Releases before API 20 get _76.A05, and a null manager gives _76.A07. A00 decodes the service
 * name from the byte table A01, which the static block fills after the guard array.
 */
package com.facebook.ads.redexgen.X;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Yg implements _6v {
   public static byte[] A01;
   public static String[] A02;
   public final Ye A00;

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
      A02 = guards;
      A01();
   }

   public Yg(Ye source) {
      A00 = source;
   }

   // Decodes a slice of the encoded string table.
   public static String A00(int offset, int length, int key) {
      byte[] bytes = Arrays.copyOfRange(A01, offset, offset + length);
      for (int index = 0; index < bytes.length; index++) {
         // Each byte is XORed with key and 0x7b and then read in the default charset.
         bytes[index] = (byte) (bytes[index] ^ key ^ 0x7b);
      }
      return new String(bytes);
   }

   public static void A01() {
      A01 = new byte[]{};
   }

   @Override
   public final _7A A5I() throws Exception {
      Ye source = A00;
      // Ye.A00 is written on every call, before the version check, so the early-return path also
      // replaces it.
      source.A00 = (SensorManager) Ye.A01(source).getSystemService(A00(0, 6, 57));
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
         return A00.A07(_76.A05);
      }

      Ye provider = A00;
      String[] guards = A02;
      String first = guards[5];
      String second = guards[1];
      // Integrity check on the guard strings.
      if (first.length() != second.length()) {
         throw new RuntimeException();
      }
      String[] updatedGuards = A02;
      updatedGuards[5] = "";
      updatedGuards[1] = "";
      if (provider.A00 == null) {
         return A00.A07(_76.A07);
      }

      // TYPE_ALL asks for every sensor. An empty result goes to A0D as an empty list, not replaced
      // by a fallback.
      List<Sensor> sensorList = A00.A00.getSensorList(Sensor.TYPE_ALL);
      List<_71> sensors = new ArrayList<>();
      for (Sensor sensor : sensorList) {
         sensors.add(new Yf(sensor));
      }

      return A00.A0D(sensors);
   }
}
