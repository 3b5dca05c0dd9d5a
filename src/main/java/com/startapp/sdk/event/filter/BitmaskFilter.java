/*
 * Accepts flag events whose set bits all lie inside a fixed mask; equality and hashing use the
 * mask alone.
 */
package com.startapp.sdk.event.filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.startapp.sdk.adsbase.FlagEvent;
import com.startapp.sdk.adsbase.util.Utils;

/**
 * Matches {@link FlagEvent} whose flags all lie within a predefined bitmask.
 */
public final class BitmaskFilter extends EventFilter {

    private final int mask;

    public BitmaskFilter(int mask) {
        this.mask = mask;
    }

    @Override
    public final boolean matches(@NonNull Object input) {
        if (!(input instanceof FlagEvent)) {
            return false;
        }
        int flags = ((FlagEvent) input).getFlags();
        // Subset test: with mask 6 (binary 110), flags 2 give 6&2=2 and match, while flags 3 give
        // 6&3=2 and fail. Flags 0 match any mask.
        return (mask & flags) == flags;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        boolean rc = false;
        if (this == obj) {
            rc = true;
        } else if (obj != null && getClass() == obj.getClass()) {
            BitmaskFilter that = (BitmaskFilter) obj;
            rc = mask == that.mask;
        }
        return rc;
    }

    @Override
    public final int hashCode() {
        return Utils.hash(new Object[] { mask });
    }
}
