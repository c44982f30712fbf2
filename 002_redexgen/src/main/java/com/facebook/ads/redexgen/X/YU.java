/*
 * Reports the SIM's ISO country code, from TelephonyManager.getSimCountryIso, as a string signal
 * through YH.A08. When YH holds no manager it returns _76.A07 instead. The static block fills the
 * array A01 before any call.
 */
package com.facebook.ads.redexgen.X;

public final class YU implements _6v {
   public static String[] A01;
   public final YH A00;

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
      A01 = guards;
   }

   public YU(YH telephonyProvider) {
      A00 = telephonyProvider;
   }

   @Override
   public final _7A A5I() {
      _7A result;
      if (YH.A03(A00) != null) {
         YH telephonyProvider = A00;
         // The code is read before the guard check, so the telephony call is made even when that
         // check throws. Android gives a lower-case two-letter code such as "us", or an empty
         // string when none is known.
         String simCountryIso = YH.A03(telephonyProvider).getSimCountryIso();
         String[] guards = A01;
         String first = guards[6];
         String second = guards[5];
         // Integrity check on the guard strings.
         if (first.charAt(3) != second.charAt(3)) {
            throw new RuntimeException();
         }
         String[] updatedGuards = A01;
         updatedGuards[2] = "";
         result = telephonyProvider.A08(simCountryIso);
      } else {
         result = A00.A07(_76.A07);
      }

      return result;
   }
}
