/*
 * Carries eight public size and padding values, set by the constructor and mutable afterwards.
 * Separately, it turns a loosely typed map specification into an event filter. parseFilter reads
 * the integer under "type" and the value under "params", then builds the matching filter subclass.
 * It falls back to a plain EventFilter, whose matches always returns false, whenever the spec is
 * not a map, the type is missing, not a number or unknown, or the params don't qualify. The size
 * fields and the parser share no state.
 */
package com.startapp.sdk.event.filter;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.startapp.sdk.adsbase.model.AdType;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds size and padding values, and parses {@link EventFilter} specifications.
 */
public final class FilterSpec {
    public int minWidth;

    public int minHeight;

    public int maxWidth;

    public int maxHeight;

    public int paddingLeft;

    public int paddingTop;

    public int paddingRight;

    public int paddingBottom;

    public FilterSpec(
            int minWidth, int minHeight,
            int maxWidth, int maxHeight,
            int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    /**
     * Parses an {@link EventFilter} from the given {@link Object}.
     *
     * @param spec The filter specification.
     * @return An {@link EventFilter}, or the default {@link EventFilter} if one isn't qualified within the given spec.
     */
    @AnyThread
    @NonNull
    public static EventFilter parseFilter(@Nullable Object spec) {
        EventFilter rc;
        // Non-map input, including null, yields the never-matching base filter rather than an
        // exception.
        if (!(spec instanceof Map)) {
            rc = new EventFilter();
        } else {
            Object type = ((Map) spec).get("type");
            Object params = ((Map) spec).get("params");
            rc = null;
            if (type instanceof Number) {
                // Number.intValue truncates, so a type of 2.9 selects case 2; any value other than
                // 1 to 4 leaves rc null.
                switch (((Number) type).intValue()) {
                    case 1: {
                        if (params instanceof Number) {
                            rc = new BitmaskFilter(((Number) params).intValue());
                        }
                        break;
                    }
                    case 2: {
                        if (params instanceof List) {
                            List<AdType> adTypes = new LinkedList<>();
                            // Non-string items and strings that AdType.parse rejects are skipped;
                            // if none survive, the fallback filter is used.
                            for (Object item : (List) params) {
                                if (item instanceof String) {
                                    AdType adType = AdType.parse((String) item);
                                    if (adType != null) {
                                        adTypes.add(adType);
                                    }
                                }
                            }
                            if (adTypes.size() > 0) {
                                rc = new AdTypesFilter(adTypes);
                            }
                        }
                        break;
                    }
                    case 3: {
                        if (params instanceof Map) {
                            Object action = ((Map) params).get("action");
                            if (action instanceof String) {
                                Object extras = ((Map) params).get("extras");
                                // Extras are optional: a missing or non-map value gives an empty
                                // map, so only the action is matched. Non-string keys are dropped
                                // and values go through String.valueOf, so 5 becomes "5" and null
                                // becomes "null".
                                Map<String, String> e = new HashMap<>();
                                if (extras instanceof Map) {
                                    for (Map.Entry i : ((Map<?, ?>) extras).entrySet()) {
                                        Object key = i.getKey();
                                        if (key instanceof String) {
                                            e.put((String) key, String.valueOf(i.getValue()));
                                        }
                                    }
                                }
                                rc = new ReceiverFilter((String) action, e);
                            }
                        }
                        break;
                    }
                    case 4: {
                        if (params instanceof List) {
                            List paramsList = (List) params;
                            if (paramsList.size() > 0) {
                                AdType adType = AdType.parse(String.valueOf(paramsList.get(0)));
                                if (adType != null) {
                                    // Elements after the second are ignored. A null second element
                                    // becomes the tag string "null", not a null tag, so the filter
                                    // no longer accepts any tag.
                                    String tag = paramsList.size() > 1 ? String.valueOf(paramsList.get(1)) : null;
                                    rc = new AdPlacementFilter(adType, tag);
                                }
                            }
                        }
                        break;
                    }
                }
            }
            // Covers a known type whose params failed validation, so callers always get a non-null
            // filter.
            if (rc == null) {
                rc = new EventFilter();
            }
        }
        return rc;
    }
}
