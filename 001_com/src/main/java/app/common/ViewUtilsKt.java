package app.common;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class ViewUtilsKt {
    @ColorInt
    public static final int getColorFromAttr(Context getColorFromAttr, @AttrRes int attrColor,
                                             TypedValue typedValue, boolean resolveRefs) {
        // Overwrites typedValue and returns its raw data. That is a colour only when the attribute
        // resolves to one.
        Intrinsics.checkParameterIsNotNull(getColorFromAttr, "$this$getColorFromAttr");
        Intrinsics.checkParameterIsNotNull(typedValue, "typedValue");
        getColorFromAttr.getTheme().resolveAttribute(attrColor, typedValue, resolveRefs);
        return typedValue.data;
    }

    // Bits of param4 select which arguments fall back to their defaults.
    public static int getColorFromAttrWithDefaults(Context context, int attrColor, TypedValue typedValue,
                                                   boolean resolveRefs, int param4, Object obj) {
        // Bit 2 swaps in a fresh TypedValue and bit 4 forces resolveRefs to true, so param4 = 6
        // applies both. obj is ignored.
        if ((param4 & 2) != 0)
            typedValue = new TypedValue();
        if ((param4 & 4) != 0)
            resolveRefs = true;
        return getColorFromAttr(context, attrColor, typedValue, resolveRefs);
    }

    public static final void goUrl(Context goUrl, String url) {
        Intrinsics.checkParameterIsNotNull(goUrl, "$this$goUrl");
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is required when goUrl gets a non-Activity
        // context. If no app handles the URL, startActivity throws.
        intent.setFlags(268435456);
        goUrl.startActivity(intent);
    }

    // Closes the activity once delayMillis have passed on the main thread.
    public static final void finishDelayed(AppCompatActivity finishDelayed, long delayMillis) {
        Intrinsics.checkParameterIsNotNull(finishDelayed, "$this$finishDelayed");
        new Handler(Looper.getMainLooper()).postDelayed(finishDelayed::finish, delayMillis);
    }

    public static final boolean isNetworkConnected(Context isNetworkConnected) {
        Intrinsics.checkParameterIsNotNull(isNetworkConnected, "$this$isNetworkConnected");
        ConnectivityManager cm =
                (ConnectivityManager) isNetworkConnected.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager raises NullPointerException instead of reporting offline.
        if (cm == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // A null active network counts as disconnected.
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
    }

    public static final void loadImage(ImageView loadImage, String url) {
        Intrinsics.checkParameterIsNotNull(loadImage, "$this$loadImage");
        ((RequestBuilder) Glide.with(loadImage.getContext()).load(url).placeholder(2131230949)).into(loadImage);
    }

    public static final void logDebugText(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
    }

    public static final void logTraceText(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
    }

    public static final void visible(View visible) {
        Intrinsics.checkParameterIsNotNull(visible, "$this$visible");
        visible.setVisibility(View.VISIBLE);
    }

    public static final void gone(View gone) {
        Intrinsics.checkParameterIsNotNull(gone, "$this$gone");
        gone.setVisibility(View.GONE);
    }
}
