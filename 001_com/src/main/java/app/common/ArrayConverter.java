/*
 * Converts between int arrays and JSON array text for Room columns. Writing keeps every element,
 * while reading always rebuilds exactly five slots.
 */
package app.common;

import androidx.room.TypeConverter;

import com.google.android.gms.common.util.ArrayUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;

public final class ArrayConverter {
    @TypeConverter
    public final String intArrayToJson(int[] values) {
        Integer[] boxedValues = ArrayUtils.toWrapperArray(values);
        Intrinsics.checkExpressionValueIsNotNull(boxedValues, "boxedValues");
        // Boxing first lets listOf see separate elements, so {3, 0, 7} is stored as the text
        // [3,0,7].
        return new JSONArray(CollectionsKt.listOf(boxedValues)).toString();
    }

    // Always yields five entries; missing or unreadable ones become 0.
    @TypeConverter
    public final int[] jsonToIntArray(String jsonInt) {
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonInt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reading [4,9] gives {4, 9, 0, 0, 0} and entries past index 4 are dropped. Unparsable
        // text leaves jsonArray null, so all five slots stay 0.
        int[] array = new int[5];
        for (int i = 0; i < 5; i++) {
            try {
                if (jsonArray != null) {
                    array[i] = jsonArray.getInt(i);
                } else {
                    array[i] = 0;
                }
            } catch (JSONException e) {
                array[i] = 0;
            }
        }
        return array;
    }
}
