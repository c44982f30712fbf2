/*
 * Reports whether mobile data is enabled, from TelephonyManager.isDataEnabled, as a boolean signal
 * built by YH.A0F. Releases before API 26 get _76.A05 from the _6m base, and a null manager yields
 * _76.A07.
 */
package com.facebook.ads.redexgen.X;

import android.os.Build;

public final class YR implements _6v {
   public static String[] A01 = {"", "", "", "", "", "", "", ""};
   public final YH A00;

   public YR(YH telephonyProvider) {
      A00 = telephonyProvider;
   }

   @Override
   public final _7A A5I() {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
         _6m provider = A00;
         String[] guards = A01;
         String first = guards[2];
         String second = guards[3];
         // Integrity check on the guard strings.
         if (first.length() != second.length()) {
            throw new RuntimeException();
         }
         String[] updatedGuards = A01;
         updatedGuards[2] = "";
         updatedGuards[3] = "";
         return provider.A07(_76.A05);
      }

      _7A result;
      if (YH.A03(A00) != null) {
         YH telephonyProvider = A00;
         // Without the permission Android requires for isDataEnabled, the call throws
         // SecurityException, and this method does not catch it.
         result = telephonyProvider.A0F(YH.A03(telephonyProvider).isDataEnabled());
      } else {
         result = A00.A07(_76.A07);
      }

      return result;
   }
}
