/*
 * Supplies the device's default time zone display name as a signal through YD's A08.
 * android.icu.util.TimeZone exists only from API 24, so older releases return YD's value for
 * _76.A05 instead.
 */
package com.facebook.ads.redexgen.X;

import android.icu.util.TimeZone;
import android.os.Build;

public final class YE implements _6v {
   public static String[] A01 = {"", "", "", "", "", "", "", ""};
   public final YD A00;

   public YE(YD source) {
      A00 = source;
   }

   @Override
   public final _7A A5I() {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
         _7A timezone = A00.A07(_76.A05);
         String[] guards = A01;
         String first = guards[5];
         String second = guards[2];
         // Integrity check on the guard strings.
         if (first.charAt(2) != second.charAt(2)) {
            throw new RuntimeException();
         }
         A01[0] = "";
         return timezone;
      }

      TimeZone zone = TimeZone.getDefault();
      return A00.A08(zone.getDisplayName());
   }
}
