package com.startapp.sdk.adsbase.analytics;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.startapp.common.SDKException;
import com.startapp.common.params.TimestampParams;
import com.startapp.sdk.adsbase.errors.ThrowableUtils;
import com.startapp.sdk.adsbase.utils.RequestParams;
import com.startapp.sdk.adsbase.utils.Utils;
import com.startapp.sdk.components.ComponentLocator;

/**
 * Single custom analytics event
 */
public class AnalyticsEvent {

    /**
     * @see EventCategory
     */
    private final @NonNull EventCategory category;
    private @Nullable String value;
    private @Nullable String details;
    private @Nullable String source;
    private @Nullable String data;
    private @Nullable Long timestamp;
    /**
     * Activity name where tracking is performed
     */
    private @Nullable String appActivity;
    private boolean service;
    private @Nullable Object detailsJson;
    private @Nullable String tag;
    final private long creationTime;

    /**
     * The original throwable from which this event was created. Might be null if not relevant.
     * Note that even if this field is not null, it does not mean that {@link #value} is not
     * null, as the value might have been overridden.
     * This field is not written by {@link #writeParams(RequestParams)}.
     */
    private @Nullable Throwable throwable;

    public AnalyticsEvent(@NonNull EventCategory category) {
        if (category != EventCategory.EXCEPTION) {
            this.category = category;
        } else {
            this.category = EventCategory.ERROR;
        }

        if (this.category == EventCategory.ERROR
                || this.category == EventCategory.GENERAL) {
            // record the name of the current Activity
            appActivity = Utils.getActivityName(Utils.getCurrentActivity());
        }

        creationTime = 0L;
    }

    /**
     * Create exception analytics event with preset category
     */
    public AnalyticsEvent(@NonNull Throwable throwable) {
        category = EventCategory.EXCEPTION;
        details = Utils.describeThrowable(throwable);
        value = Utils.formatSummary(ThrowableUtils.getSummary(throwable));
        appActivity = Utils.getActivityName(Utils.getCurrentActivity());
        this.throwable = throwable;

        creationTime = 0L;
    }

    /**
     * Create exception analytics event from SDK with preset category, the extra byte param
     * distinguishes this constructor from the one above
     */
    public AnalyticsEvent(@NonNull Throwable throwable, byte dummy) {
        category = EventCategory.SDK_EXCEPTION;
        details = Utils.describeThrowable(throwable);
        value = Utils.formatSummary(ThrowableUtils.getSummary(throwable));
        appActivity = null;
        this.throwable = throwable;

        creationTime = 0L;
    }

    AnalyticsEvent(@NonNull EventCategory category, long creationTime) {
        this.category = category;
        this.creationTime = creationTime;
    }

    /**
     * @see EventCategory
     */
    public final @NonNull EventCategory getCategory() {
        return category;
    }

    public final @Nullable String getValue() {
        return value;
    }

    public final @NonNull AnalyticsEvent setValue(@Nullable String value) {
        this.value = value;
        return this;
    }

    public final @Nullable String getDetails() {
        return details;
    }

    public final @NonNull AnalyticsEvent setDetails(@Nullable String details) {
        this.details = details;
        return this;
    }

    public final @Nullable String getSource() {
        return source;
    }

    public final @NonNull AnalyticsEvent setSource(@NonNull String source) {
        this.source = source;
        return this;
    }

    public final @Nullable String getData() {
        return data;
    }

    public final @NonNull AnalyticsEvent setData(@Nullable String data) {
        this.data = data;
        return this;
    }

    public final @Nullable Long getTimestamp() {
        return timestamp;
    }

    public final @NonNull AnalyticsEvent setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public final @Nullable String getAppActivity() {
        return appActivity;
    }

    /**
     * Sets the name of the Activity in which this event was generated.
     *
     * @param appActivity The name of the Activity where this event occurred
     * @return This {@link AnalyticsEvent}
     */
    public final @NonNull AnalyticsEvent setAppActivity(@Nullable String appActivity) {
        this.appActivity = appActivity;
        return this;
    }

    public final boolean isService() {
        return service;
    }

    public final @NonNull AnalyticsEvent setService(boolean service) {
        this.service = service;
        return this;
    }

    public final @Nullable Object getDetailsJson() {
        return detailsJson;
    }

    public final @NonNull AnalyticsEvent setDetailsJson(@Nullable Object detailsJson) {
        this.detailsJson = detailsJson;
        return this;
    }

    public final @Nullable String getTag() {
        return tag;
    }

    public final @NonNull AnalyticsEvent setTag(@Nullable String tag) {
        this.tag = tag;
        return this;
    }

    public final long getCreationTime() {
        return creationTime;
    }

    /**
     * Posts {@link AnalyticsEvent}
     * If something goes wrong nothing will happen
     */
    public final void send(@NonNull Context context) {
        Context applicationContext = Utils.getApplicationContext(context);
        if (applicationContext != null) {
            try {
                ComponentLocator.getInstance(applicationContext).getAnalyticsManager().send(this, null);
            } catch (Throwable ignored) {
            }
        }
    }

    public final void sendWithListener(
            @NonNull Context context, @NonNull AnalyticsEventListener listener) {
        Context applicationContext = Utils.getApplicationContext(context);
        if (applicationContext == null) {
            listener.onResult(this, 3);
        } else {
            try {
                ComponentLocator.getInstance(applicationContext).getAnalyticsManager().send(this, listener);
            } catch (Throwable ignored) {
                listener.onResult(this, 0);
            }
        }
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public final void writeParams(@NonNull RequestParams params) throws SDKException {
        String timestampString;
        if (timestamp != null) {
            timestampString = timestamp.toString();
        } else {
            timestampString = TimestampParams.getCurrentTimestamp();
        }
        params.add(TimestampParams.getTimestampKey(), timestampString, true);
        params.add(TimestampParams.getTokenKey(), TimestampParams.createToken(timestampString), true);
        params.add("category", category.getName(), true);
        params.add("value", value, false);
        params.add("d", data, false);
        params.add("appActivity", appActivity, false);
        params.addExtended("details", details, false, true);
        params.add("details_json", detailsJson, false);
        params.add("isService", service, false);
    }
}
