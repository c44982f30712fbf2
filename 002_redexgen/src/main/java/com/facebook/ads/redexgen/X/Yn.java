/*
 * Counts the ActivityInfo entries that Yl.A09 returns and reports the count as an integer signal
 * through Yl.A04. When A09 returns null, A5I returns Yl's _76.A07 value instead.
 */
package com.facebook.ads.redexgen.X;

import android.content.pm.ActivityInfo;

public final class Yn implements _6v {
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

   public Yn(Yl source) {
      A00 = source;
   }

   @Override
   public final _7A A5I() {
      _7A result;
      if (Yl.A09(A00) != null) {
         Yl source = A00;
         ActivityInfo[] activities = Yl.A09(source);
         // Integrity check on the guard strings.
         if (A01[3].charAt(20) != 'k') {
            throw new RuntimeException();
         }
         A01[4] = "";
         // An empty array is reported as a count of 0. Only null takes the _76.A07 path.
         result = source.A04(activities.length);
      } else {
         result = A00.A07(_76.A07);
      }

      return result;
   }
}
