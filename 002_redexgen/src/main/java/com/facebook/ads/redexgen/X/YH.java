/*
 * Extends _6m with a TelephonyManager, looked up from the context in the constructor, and hands
 * out one _6v collector per signal, each a new object holding this provider. Collectors read the
 * manager through the static accessor A03. YI, YR, YT and YU check it for null and then fall back
 * to _76.A07. A01 maps a CellInfo to its signal-strength level by testing four concrete cell types
 * in turn.
 */
package com.facebook.ads.redexgen.X;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import java.util.Arrays;

public final class YH extends _6m {
   public static byte[] A01;
   public final TelephonyManager A00;

   public YH(Context context, _6C config) {
      super(context, config);
      // The service name comes from the byte table. A04 decodes it by lowering each byte by key
      // plus 60.
      A00 = (TelephonyManager) context.getSystemService(A04(0, 5, 99));
   }

   public final _6v A0G() {
      return new YR(this);
   }

   @SuppressLint({"MissingPermission", "CatchGeneralException"})
   public final _6v A0H() {
      return new YQ(this);
   }

   public final _6v A0I() {
      return new YM(this);
   }

   public final _6v A0J() {
      return new YL(this);
   }

   public final _6v A0K() {
      return new YN(this);
   }

   public final _6v A0L() {
      return new YO(this);
   }

   public final _6v A0M() {
      return new YI(this);
   }

   public final _6v A0N() {
      return new YU(this);
   }

   public final _6v A0O() {
      return new YK(this);
   }

   public final _6v A0P() {
      return new YJ(this);
   }

   public final _6v A0Q() {
      return new YT(this);
   }

   public final _6v A0R() {
      return new YS(this);
   }

   @SuppressLint({"MissingPermission", "CatchGeneralException"})
   public final _6v A0S() {
      return new YP(this);
   }

   /**
    * Null input throws NullPointerException, and releases before API 18 (JELLY_BEAN_MR2) throw
    * UnsupportedOperationException. Any cell type other than CDMA, GSM, LTE or WCDMA throws
    * UnsupportedOperationException carrying the class's simple name. The returned level comes
    * straight from the platform's CellSignalStrength.getLevel.
    */
   public static int A01(CellInfo cellInfo) {
      if (cellInfo == null) {
         throw new NullPointerException();
      } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
         throw new UnsupportedOperationException();
      } else if (cellInfo instanceof CellInfoCdma) {
         return ((CellInfoCdma) cellInfo).getCellSignalStrength().getLevel();
      } else if (cellInfo instanceof CellInfoGsm) {
         return ((CellInfoGsm) cellInfo).getCellSignalStrength().getLevel();
      } else if (cellInfo instanceof CellInfoLte) {
         return ((CellInfoLte) cellInfo).getCellSignalStrength().getLevel();
      } else if (!(cellInfo instanceof CellInfoWcdma)) {
         String simpleName = cellInfo.getClass().getSimpleName();
         throw new UnsupportedOperationException(simpleName);
      }
      return ((CellInfoWcdma) cellInfo).getCellSignalStrength().getLevel();
   }

   /**
    * Public entry to A01, with the same results and exceptions.
    */
   public static int A02(CellInfo cellInfo) {
      return A01(cellInfo);
   }

   public static TelephonyManager A03(YH provider) {
      return provider.A00;
   }

   // Decodes a slice of the encoded string table.
   public static String A04(int offset, int length, int key) {
      // Works like the other table decoders here, except for the constant 60 that is subtracted
      // along with key.
      byte[] bytes = Arrays.copyOfRange(A01, offset, offset + length);
      for (int index = 0; index < bytes.length; index++) {
         bytes[index] = (byte) (bytes[index] - key - 60);
      }
      return new String(bytes);
   }

   public static void A05() {
      A01 = new byte[]{};
   }

   static {
      A05();
   }
}
