/*
 * Matches ad holders whose ad type appears in a list given at construction; equality and hashing
 * use that list.
 */
package com.startapp.sdk.event.filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.startapp.sdk.adsbase.model.AdHolder;
import com.startapp.sdk.adsbase.model.AdType;
import com.startapp.sdk.adsbase.util.Utils;

import java.util.List;

/**
 * Matches {@link AdHolder} by their {@link AdType}.
 */
public final class AdTypesFilter extends EventFilter {

    @NonNull
    private final List<AdType> adTypes;

    public AdTypesFilter(@NonNull List<AdType> adTypes) {
        // The list reference is kept as passed, so later changes by the caller alter what matches
        // and the hash.
        this.adTypes = adTypes;
    }

    @Override
    public final boolean matches(@NonNull Object input) {
        // Uses List.contains, so membership follows AdType.equals; an empty list matches nothing.
        return input instanceof AdHolder && adTypes.contains(((AdHolder) input).getAdDetails().getAdType());
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        boolean rc = false;
        if (this == obj) {
            rc = true;
        } else if (obj != null && getClass() == obj.getClass()) {
            AdTypesFilter that = (AdTypesFilter) obj;
            rc = Utils.equal(adTypes, that.adTypes);
        }
        return rc;
    }

    @Override
    public final int hashCode() {
        return Utils.hash(new Object[] { adTypes });
    }
}
