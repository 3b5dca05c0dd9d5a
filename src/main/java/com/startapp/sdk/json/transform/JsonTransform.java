package com.startapp.sdk.json.transform;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A {@link JSONArray} transformer.
 */
public abstract class JsonTransform {
    /**
     * Creates a transformer according to the given type.
     *
     * @param type Transformer type.
     * @return A transformer (can be null if the type is unrecognized).
     */
    @Nullable
    public static JsonTransform create(int type) {
        return type == 1 ? new StringListTransform() : null;
    }

    /**
     * Transforms the given array.
     *
     * @param original The original array.
     * @return The transformed array (can be null).
     * @throws JSONException If the original array can't be read.
     */
    @Nullable
    public abstract JSONArray transform(@NonNull JSONArray original) throws JSONException;
}
