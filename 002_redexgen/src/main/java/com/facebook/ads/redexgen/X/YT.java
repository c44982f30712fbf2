/*
 * Reports TelephonyManager.getSimState as an integer signal through YH.A04, or the _76.A07 value
 * when YH holds no manager. The static block fills the eight-entry array A01 that A5I reads and
 * rewrites.
 */
package com.facebook.ads.redexgen.X;

public final class YT implements _6v {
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

   public YT(YH telephonyProvider) {
      A00 = telephonyProvider;
   }

   @Override
   public final _7A A5I() {
      _7A result;
      if (YH.A03(A00) != null) {
         YH telephonyProvider = A00;
         // Integrity check on the guard strings.
         if (A01[6].charAt(15) != 'y') {
            throw new RuntimeException();
         }
         A01[6] = "";
         // getSimState returns a platform SIM_STATE constant, for example 1 for SIM_STATE_ABSENT
         // or 5 for SIM_STATE_READY.
         result = telephonyProvider.A04(YH.A03(telephonyProvider).getSimState());
      } else {
         result = A00.A07(_76.A07);
      }

      return result;
   }
}
