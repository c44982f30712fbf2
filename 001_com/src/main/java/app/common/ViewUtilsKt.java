/*
 * Gathers static UI helpers that resolve a theme color attribute, open a URL in another app,
 * finish an activity after a delay, check connectivity, load an image with Glide and switch view
 * visibility. getColorFromAttrWithDefaults fills in default arguments and then hands off to
 * getColorFromAttr. The two logging helpers only check their argument for null and output nothing.
 */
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
import com.pribemex.equalizer.R;

import kotlin.jvm.internal.Intrinsics;

public final class ViewUtilsKt {
    @ColorInt
    public static final int getColorFromAttr(Context context, @AttrRes int attrColor,
                                             TypedValue typedValue, boolean resolveRefs) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(typedValue, "typedValue");
        // resolveAttribute fills typedValue in place. With resolveRefs true, a reference to a
        // color resource is followed to its final value, so data holds the packed ARGB int.
        context.getTheme().resolveAttribute(attrColor, typedValue, resolveRefs);
        return typedValue.data;
    }

    // Bits of defaultsMask select which arguments fall back to their defaults.
    public static int getColorFromAttrWithDefaults(Context context, int attrColor, TypedValue typedValue,
                                                   boolean resolveRefs, int defaultsMask, Object unused) {
        // Bit 2 swaps in a fresh TypedValue and bit 4 forces resolveRefs to true, so defaultsMask = 6
        // applies both.
        if ((defaultsMask & 2) != 0)
            typedValue = new TypedValue();
        if ((defaultsMask & 4) != 0)
            resolveRefs = true;
        return getColorFromAttr(context, attrColor, typedValue, resolveRefs);
    }

    public static final void goUrl(Context context, String url) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK is required when goUrl gets a non-Activity context. If no app
        // handles the URL, startActivity throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // Closes the activity once delayMillis have passed on the main thread.
    public static final void finishDelayed(AppCompatActivity activity, long delayMillis) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // Because the Handler is bound to the main looper, this can be called from any thread. The
        // pending finish keeps a reference to the activity until it runs.
        new Handler(Looper.getMainLooper()).postDelayed(activity::finish, delayMillis);
    }

    public static final boolean isNetworkConnected(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service ends in a NullPointerException, not a false result.
        if (cm == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // With no active network the result is false. Otherwise it is whether that network reports
        // being connected.
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
    }

    public static final void loadImage(ImageView imageView, String url) {
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        // The placeholder drawable shows while the image loads. Glide ties the request to the
        // lifecycle of the view's context and replaces any earlier request on the same view.
        Glide.with(imageView.getContext()).load(url).placeholder(R.drawable.placeholder).into(imageView);
    }

    public static final void logDebugText(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
    }

    public static final void logTraceText(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
    }

    public static final void visible(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        view.setVisibility(View.VISIBLE);
    }

    public static final void gone(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Unlike INVISIBLE, GONE also drops the view from layout, so it takes up no space.
        view.setVisibility(View.GONE);
    }
}
