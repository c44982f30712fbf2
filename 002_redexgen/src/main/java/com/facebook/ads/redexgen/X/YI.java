/*
 * Reports the SIM carrier id from YH's TelephonyManager as an integer signal through YH.A04.
 * getSimCarrierId needs API 28, so earlier releases get _76.A05, and a null manager gives _76.A07.
 */
package com.facebook.ads.redexgen.X;

import android.os.Build;

public final class YI implements _6v {
   public static String[] A01 = {"", "", "", "", "", "", "", ""};
   public final YH A00;

   public YI(YH telephonyProvider) {
      A00 = telephonyProvider;
   }

   @Override
   public final _7A A5I() {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
         return A00.A07(_76.A05);
      }

      YH telephonyProvider = A00;
      String[] guards = A01;
      String first = guards[4];
      String second = guards[1];
      // Integrity check on the guard strings.
      if (first.charAt(18) != second.charAt(18)) {
         throw new RuntimeException();
      }
      String[] updatedGuards = A01;
      updatedGuards[6] = "";
      updatedGuards[3] = "";

      _7A result;
      if (YH.A03(telephonyProvider) != null) {
         YH provider = A00;
         // Android returns -1 (UNKNOWN_CARRIER_ID) when the carrier is not known, and that value
         // is passed on unchanged.
         result = provider.A04(YH.A03(provider).getSimCarrierId());
      } else {
         result = A00.A07(_76.A07);
      }

      return result;
   }
}
