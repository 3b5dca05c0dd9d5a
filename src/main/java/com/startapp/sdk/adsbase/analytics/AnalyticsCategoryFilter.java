/*
 * Describes a filter attached to an analytics category: lists of event names, categories and
 * details, plus a window parsed with the same duration parser as the category's times. Filters
 * come either from the nested builder, which collects strings through varargs add methods, or from
 * remote config entries converted by fromConfigs. AnalyticsCategory calls fromConfigs when merging
 * a config over its defaults. Both constructors pass each list through Utils.toNonNullList and
 * clamp the parsed window to zero or more, so a built filter's list getters are declared non-null.
 */
package com.startapp.sdk.adsbase.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.startapp.sdk.adsbase.remoteconfig.AnalyticsCategoryFilterConfig;
import com.startapp.sdk.adsbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter rules for an analytics category
 */
public final class AnalyticsCategoryFilter {

    private final @NonNull List<String> eventNames;
    private final @NonNull List<String> categories;
    private final @NonNull List<String> details;
    private final long window;

    public final @NonNull List<String> getEventNames() {
        return eventNames;
    }

    public final @NonNull List<String> getCategories() {
        return categories;
    }

    public final @NonNull List<String> getDetails() {
        return details;
    }

    public final long getWindow() {
        return window;
    }

    protected AnalyticsCategoryFilter(@NonNull AnalyticsCategoryFilterBuilder builder) {
        eventNames = Utils.toNonNullList(builder.getEventNames());
        categories = Utils.toNonNullList(builder.getCategories());
        details = Utils.toNonNullList(builder.getDetails());
        // A negative parsed window becomes 0; no upper bound is applied.
        window = Math.max(0, Utils.parseDuration(builder.getWindow()));
    }

    /**
     * Private, so config entries become filters only through fromConfigs, which skips null entries
     * before calling it.
     */
    private AnalyticsCategoryFilter(@NonNull AnalyticsCategoryFilterConfig config) {
        eventNames = Utils.toNonNullList(config.getEventNames());
        categories = Utils.toNonNullList(config.getCategories());
        details = Utils.toNonNullList(config.getDetails());
        window = Math.max(0, Utils.parseDuration(config.getWindow()));
    }

    public static @Nullable List<AnalyticsCategoryFilter> fromConfigs(
            @Nullable List<AnalyticsCategoryFilterConfig> configs) {
        // The result list is created only when the first non-null entry is found, sized to the
        // whole config list. A null input, an empty list or an all-null list returns null, which
        // AnalyticsCategory treats as absent and replaces with its default filters.
        List<AnalyticsCategoryFilter> filters = null;
        if (configs != null) {
            for (AnalyticsCategoryFilterConfig config : configs) {
                if (config != null) {
                    if (filters == null) {
                        filters = new ArrayList<>(configs.size());
                    }
                    filters.add(new AnalyticsCategoryFilter(config));
                }
            }
            if (filters != null) {
                filters = Utils.toNonNullList(filters);
            }
        }
        return filters;
    }

    /**
     * Builder class for AnalyticsCategoryFilter
     */
    public static final class AnalyticsCategoryFilterBuilder {
        /**
         * Each list stays null until its first add call, and repeated calls append to the same
         * list rather than replacing it.
         */
        private @Nullable List<String> eventNames;
        private @Nullable List<String> categories;
        private @Nullable List<String> details;
        private @Nullable String window;

        public final @Nullable List<String> getEventNames() {
            return eventNames;
        }

        public final @Nullable List<String> getCategories() {
            return categories;
        }

        public final @Nullable List<String> getDetails() {
            return details;
        }

        public final @Nullable String getWindow() {
            return window;
        }

        public final @NonNull AnalyticsCategoryFilterBuilder addEventNames(
                @NonNull String... eventNamesArray) {
            List<String> list;
            if (eventNames != null) {
                list = eventNames;
            } else {
                list = new ArrayList<>();
                eventNames = list;
            }
            return addValues(eventNamesArray, list);
        }

        public final @NonNull AnalyticsCategoryFilterBuilder addCategories(
                @NonNull String... categoriesArray) {
            List<String> list;
            if (categories != null) {
                list = categories;
            } else {
                list = new ArrayList<>();
                categories = list;
            }
            return addValues(categoriesArray, list);
        }

        public final @NonNull AnalyticsCategoryFilterBuilder addDetails(
                @NonNull String... detailsArray) {
            List<String> list;
            if (details != null) {
                list = details;
            } else {
                list = new ArrayList<>();
                details = list;
            }
            return addValues(detailsArray, list);
        }

        // adds the non-null values to the list
        private @NonNull AnalyticsCategoryFilterBuilder addValues(
                @NonNull String[] values, @NonNull List<String> list) {
            // Null elements of the varargs array are skipped, so addEventNames("a", null, "b")
            // stores only "a" and "b"; duplicates are kept.
            for (String value : values) {
                if (value != null) {
                    list.add(value);
                }
            }
            return this;
        }

        /**
         * Unlike the list adders, a second call replaces the earlier window string.
         */
        public final @NonNull AnalyticsCategoryFilterBuilder setWindow(@NonNull String window) {
            this.window = window;
            return this;
        }

        public final @NonNull AnalyticsCategoryFilter build() {
            return new AnalyticsCategoryFilter(this);
        }
    }

}
