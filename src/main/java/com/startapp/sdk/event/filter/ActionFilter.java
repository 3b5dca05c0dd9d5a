/*
 * Decides whether a (filter, Intent) pair belongs to this filter. It checks the identity of the
 * pair's first element, then the Intent's action, then each expected extra compared as a string.
 * Equality and hashing use the action and the expected extras.
 */
package com.startapp.sdk.event.filter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.startapp.sdk.adsbase.util.Utils;

import java.util.Map;

/**
 * Matches {@link Intent} events paired with this filter according to their <i>action</i> and their <i>extras</i>.
 */
public class ActionFilter extends EventFilter {

    @NonNull
    protected final String action;

    @NonNull
    private final Map<String, String> extras;

    public ActionFilter(@NonNull String action, @NonNull Map<String, String> extras) {
        this.action = action;
        this.extras = extras;
    }

    @Override
    public final boolean matches(@NonNull Object input) {
        if (!(input instanceof Pair)) {
            return false;
        }
        // Identity, not equals: only pairs built for this exact instance match, even if another
        // filter has the same action and extras.
        if (((Pair) input).first != this) {
            return false;
        }
        if (!(((Pair) input).second instanceof Intent)) {
            return false;
        }
        final Intent intent = (Intent) ((Pair) input).second;
        if (!action.equals(intent.getAction())) {
            return false;
        }

        final Bundle extras = intent.getExtras();
        // An Intent with no extras is treated as an empty bundle, so each lookup below returns
        // null instead of failing.
        final Bundle bundle = extras == null ? Bundle.EMPTY : extras;
        for (Map.Entry<String, String> e : this.extras.entrySet()) {
            // Absent keys become the string "null", so an expected value of "null" matches a
            // missing extra; an empty expected map checks only the action.
            if (!e.getValue().equals(String.valueOf(bundle.get(e.getKey())))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        boolean rc = false;
        if (this == obj) {
            rc = true;
        } else if (obj != null && getClass() == obj.getClass()) {
            ActionFilter that = (ActionFilter) obj;
            rc = Utils.equal(action, that.action) && Utils.equal(extras, that.extras);
        }
        return rc;
    }

    @Override
    public int hashCode() {
        return Utils.hash(new Object[] { action, extras });
    }
}
