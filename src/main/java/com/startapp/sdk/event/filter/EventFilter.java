package com.startapp.sdk.event.filter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.startapp.sdk.event.EventCallback;

/**
 * A filter for {@link Object} instances.<br>
 * A base class for all {@link Object} filters.
 */
public class EventFilter {
    protected EventFilter() {
    }

    /**
     * Registers the filter. The default implementation does nothing.
     *
     * @param context  The context to perform the registration within.
     * @param callback The callback to invoke upon an event.
     * @throws Exception In case of a failure.
     */
    public void register(@NonNull Context context, @NonNull EventCallback callback) throws Exception {
    }

    /**
     * Unregisters the filter. The default implementation does nothing.
     *
     * @param context The context to perform the un-registration within.
     * @throws Exception In case of a failure.
     */
    public void unregister(@NonNull Context context) throws Exception {
    }

    /**
     * Whether the received <i>&lt;input&gt;</i> matches the requirements.
     *
     * @param input The object to evaluate.
     * @return Whether the event matches.
     */
    public boolean matches(@NonNull Object input) {
        return false;
    }
}
