/*
 * Matches ad holders whose details carry the configured ad type and, when a tag is set, exactly
 * that tag. Equality and hashing use the type and the tag.
 */
package com.startapp.sdk.event.filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.startapp.sdk.adsbase.model.AdHolder;
import com.startapp.sdk.adsbase.model.AdType;
import com.startapp.sdk.adsbase.util.Utils;

/**
 * Matches {@link AdHolder} by their {@link AdType} and, if given, their tag.
 */
public final class AdPlacementFilter extends EventFilter {

    @NonNull
    private final AdType adType;

    @Nullable
    private final String tag;

    public AdPlacementFilter(@NonNull AdType adType, @Nullable String tag) {
        this.adType = adType;
        this.tag = tag;
    }

    @Override
    public final boolean matches(@NonNull Object input) {
        // The type is compared by reference. A null filter tag accepts any holder tag, while a set
        // tag rejects holders whose tag is null or different.
        return input instanceof AdHolder &&
                adType == ((AdHolder) input).getAdDetails().getAdType() &&
                (tag == null || tag.equals(((AdHolder) input).getAdDetails().getTag()));
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        boolean rc = false;
        if (this == obj) {
            rc = true;
        } else if (obj != null && getClass() == obj.getClass()) {
            AdPlacementFilter that = (AdPlacementFilter) obj;
            rc = Utils.equal(adType, that.adType) && Utils.equal(tag, that.tag);
        }
        return rc;
    }

    @Override
    public final int hashCode() {
        return Utils.hash(new Object[] { adType, tag });
    }
}
