/*
 * Adds registration of a broadcast receiver for the action on top of action and extras matching.
 * register creates the receiver, which forwards each broadcast to the callback as a pair of this
 * filter and the Intent, the shape ActionFilter.matches requires. unregister removes the receiver.
 * Calls must alternate, starting with register.
 */
package com.startapp.sdk.event.filter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.startapp.sdk.adsbase.util.Utils;
import com.startapp.sdk.event.EventCallback;

import java.util.Map;

/**
 * Matches {@link Intent} broadcasts according to their <i>action</i> and their <i>extras</i>.
 */
public class ReceiverFilter extends ActionFilter {
    @Nullable
    private BroadcastReceiver receiver;

    public ReceiverFilter(@NonNull String action, @NonNull Map<String, String> extras) {
        super(action, extras);
    }

    @Override
    public final void register(@NonNull Context context, @NonNull final EventCallback callback) throws Exception {
        super.register(context, callback);
        // One receiver per instance: registering twice without unregistering in between throws
        // IllegalStateException.
        if (receiver != null) {
            throw new IllegalStateException();
        }
        final ReceiverFilter filter = this;
        // The IntentFilter selects by action only; extras are checked later, when the callback's
        // pair is passed to matches.
        context.registerReceiver(
                this.receiver = new BroadcastReceiver() {
                    @Override
                    public final void onReceive(Context context, Intent intent) {
                        callback.onEvent(new Pair<>(filter, intent));
                    }
                },
                new IntentFilter(action));
    }

    @Override
    public final void unregister(@NonNull Context context) throws Exception {
        super.unregister(context);
        // Unregistering a filter that holds no receiver throws IllegalStateException.
        if (receiver == null) {
            throw new IllegalStateException();
        }
        context.unregisterReceiver(receiver);
        // Clearing the field lets the same instance be registered again.
        receiver = null;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        boolean rc = false;
        if (this == obj) {
            rc = true;
        } else if (obj != null && getClass() == obj.getClass()) {
            ReceiverFilter that = (ReceiverFilter) obj;
            rc = Utils.equal(receiver, that.receiver);
        }
        return rc;
    }

    @Override
    public int hashCode() {
        return Utils.hash(new Object[] { receiver });
    }
}
