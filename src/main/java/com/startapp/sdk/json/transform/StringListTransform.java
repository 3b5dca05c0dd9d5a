/*
 * Reads one string field from each object in a JSON array, in order. It returns a new array whose
 * only element is the result of b_2.a applied to that list.
 */
package com.startapp.sdk.json.transform;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iab.omid.library.startapp.b_2;
import com.startapp.sdk.adsbase.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class StringListTransform extends JsonTransform {
    /**
     * Decoded once when the class loads; used as the key for every element.
     */
    private static final String keyName = Utils.decode(new int[] { 101, -15, 2, 8, -10, 6, -2, -23, 19, 12, -8 });

    @Nullable
    @Override
    public final JSONArray transform(@NonNull JSONArray original) throws JSONException {
        JSONArray transformed = new JSONArray();
        List<String> list = new ArrayList<>(original.length());
        for (int i = 0, length = original.length(); i < length; i++) {
            JSONObject item = original.getJSONObject(i);
            if (item != null) {
                // A non-object element or a missing key throws JSONException and aborts the whole
                // transform.
                list.add(item.getString(keyName));
            }
        }
        transformed.put(b_2.a(list));
        return transformed;
    }
}
