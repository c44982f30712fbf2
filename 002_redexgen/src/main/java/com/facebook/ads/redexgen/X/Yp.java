/*
 * Reports baseRevisionCode from the object that Yl.A03 returns, as an integer signal through
 * Yl.A04. That field exists only from API 22 (LOLLIPOP_MR1).
 */
package com.facebook.ads.redexgen.X;

import android.os.Build;

public final class Yp implements _6v {
   public static String[] A01;
   public final Yl A00;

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

   public Yp(Yl source) {
      A00 = source;
   }

   @Override
   public final _7A A5I() {
      _7A result;
      // The null test comes first, so A03 is called even on older releases. Both a null result and
      // a release below 22 lead to _76.A07.
      if (Yl.A03(A00) != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
         Yl source = A00;
         // Integrity check on the guard strings.
         if (A01[1].length() != 30) {
            throw new RuntimeException();
         }
         A01[6] = "";
         result = source.A04(Yl.A03(source).baseRevisionCode);
      } else {
         result = A00.A07(_76.A07);
      }

      return result;
   }
}
