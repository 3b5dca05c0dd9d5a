/*
 * Holds the resolved settings of one analytics event category: a bit mask of flags, a priority, an
 * enabled switch, a cache time, a maximum event age and a list of filters. Instances are made
 * either through the nested builder or by layering a remote config over an existing default
 * category. The builder path has its raw duration strings and optional filter list normalized in
 * the protected constructor. The config path keeps the default's value wherever a config value is
 * null. All fields are final, so a category does not change after construction.
 */
package com.startapp.sdk.adsbase.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.startapp.sdk.adsbase.remoteconfig.AnalyticsCategoryConfig;
import com.startapp.sdk.adsbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Various configuration values for one single {@link EventCategory}
 */
public final class AnalyticsCategory {

    /**
     * Bit mask read by the hasFlagN methods, each testing one bit; flags of 5 make hasFlag1 and
     * hasFlag4 true and every other one false.
     */
    final private int flags;
    final private int priority;
    final private boolean enabled;
    final private long cacheTime;
    final private long maxAge;
    final private @NonNull
    List<AnalyticsCategoryFilter> filters;

    protected AnalyticsCategory(@NonNull AnalyticsCategoryBuilder builder) {
        flags = builder.getFlags();
        priority = builder.getPriority();
        enabled = builder.isEnabled();
        // Cache time is clamped to at least 60 * 1000 ms, so a parsed value of 5000 becomes 60000,
        // while max age below is only kept non-negative.
        cacheTime = Math.max(60 * 1000, Utils.parseDuration(builder.getCacheTime()));
        maxAge = Math.max(0, Utils.parseDuration(builder.getMaxAge()));
        filters = Utils.toNonNullList(builder.getFilters());
    }

    /**
     * Values present in the config override the ones of the default category
     */
    public AnalyticsCategory(@NonNull AnalyticsCategory defaultCategory,
                             @NonNull AnalyticsCategoryConfig config) {
        Integer configFlags = config.getFlags();
        flags = configFlags != null ? configFlags : defaultCategory.flags;
        Integer configPriority = config.getPriority();
        priority = configPriority != null ? configPriority : defaultCategory.priority;
        Boolean configEnabled = config.getEnabled();
        enabled = configEnabled != null ? configEnabled : defaultCategory.enabled;
        // A present cache time or max age is parsed and clamped the same way as in the builder
        // constructor; an absent one reuses the default category's already clamped value.
        cacheTime = config.getCacheTime() == null ? defaultCategory.cacheTime :
                Math.max(60 * 1000, Utils.parseDuration(config.getCacheTime()));
        maxAge = config.getMaxAge() == null ? defaultCategory.maxAge :
                Math.max(0, Utils.parseDuration(config.getMaxAge()));
        // fromConfigs returns null for a null config list, an empty one, or one holding only null
        // entries, and in each of these cases the default category's filters are kept rather than
        // replaced by an empty list.
        List<AnalyticsCategoryFilter> configFilters = AnalyticsCategoryFilter.fromConfigs(
                config.getFilters());
        filters = configFilters != null ? configFilters : defaultCategory.filters;
    }

    public final boolean hasFlag1() {
        return (flags & 1) != 0;
    }

    public final boolean hasFlag2() {
        return (flags & 2) != 0;
    }

    public final boolean hasFlag4() {
        return (flags & 4) != 0;
    }

    public final boolean hasFlag8() {
        return (flags & 8) != 0;
    }

    public final boolean hasFlag16() {
        return (flags & 0x10) != 0;
    }

    public final boolean hasFlag32() {
        return (flags & 0x20) != 0;
    }

    public final boolean hasFlag64() {
        return (flags & 0x40) != 0;
    }

    public final boolean hasFlag128() {
        return (flags & 0x80) != 0;
    }

    public final boolean hasFlag256() {
        return (flags & 0x100) != 0;
    }

    public final int getPriority() {
        return priority;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * @return cache time in millis
     */
    public final long getCacheTime() {
        return cacheTime;
    }

    /**
     * @return maximum event age in millis
     */
    public final long getMaxAge() {
        return maxAge;
    }

    public final @NonNull List<AnalyticsCategoryFilter> getFilters() {
        return filters;
    }

    /**
     * Builder class for AnalyticsCategory
     */
    public static final class AnalyticsCategoryBuilder {
        /**
         * Builder fields start at 0, false and null; nothing is parsed or clamped until build
         * hands the builder to the protected constructor.
         */
        private int flags;
        private int priority;
        private boolean enabled;
        private @Nullable String cacheTime;
        private @Nullable String maxAge;
        private @Nullable List<AnalyticsCategoryFilter> filters;

        public final int getFlags() {
            return flags;
        }

        public final @NonNull AnalyticsCategoryBuilder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public final int getPriority() {
            return priority;
        }

        public final @NonNull AnalyticsCategoryBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public final boolean isEnabled() {
            return enabled;
        }

        public final @NonNull AnalyticsCategoryBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public final @Nullable String getCacheTime() {
            return cacheTime;
        }

        public final @NonNull AnalyticsCategoryBuilder setCacheTime(
                @Nullable String cacheTime) {
            this.cacheTime = cacheTime;
            return this;
        }

        public final @Nullable String getMaxAge() {
            return maxAge;
        }

        public final @NonNull AnalyticsCategoryBuilder setMaxAge(
                @Nullable String maxAge) {
            this.maxAge = maxAge;
            return this;
        }

        public final @Nullable List<AnalyticsCategoryFilter> getFilters() {
            return filters;
        }

        /**
         * Creates the filter list on first use, so a builder with no added filters keeps it null
         * and getFilters returns null.
         */
        public final @NonNull AnalyticsCategoryBuilder addFilter(
                @NonNull AnalyticsCategoryFilter filter) {
            if (filters == null) {
                filters = new ArrayList<>();
            }
            filters.add(filter);
            return this;
        }

        @NonNull
        public final AnalyticsCategory build() {
            return new AnalyticsCategory(this);
        }

    }

}
