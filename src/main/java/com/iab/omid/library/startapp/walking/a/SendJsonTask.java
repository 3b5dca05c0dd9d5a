/*
 * Produces the held JSON as a string in its background step; when that finishes, it passes the
 * string and the timestamp to each registered session whose f() value is in sessionIds, then hands
 * the string to the superclass's a(String).
 */
package com.iab.omid.library.startapp.walking.a;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

public final class SendJsonTask extends com.iab.omid.library.startapp.walking.a.a {

    /**
     * Instantiates SendJsonTask with the included parameters.
     *
     * @param jsonObject the JSON to send over
     */
    public SendJsonTask(b.b_2 jsonEndPoint, HashSet<String> sessionIds, JSONObject jsonObject, double timestamp) {
        super(jsonEndPoint, sessionIds, jsonObject, timestamp);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // A string is produced only when this check on json and d.a() returns false, and json is
        // first passed to d.a(json); otherwise the background result is null.
        if (!com.iab.omid.library.startapp.d.b.b(json, d.a())) {
            d.a(json);
            return json.toString();
        }
        return null;
    }


    @Override
    protected final void onPostExecute(Object str) {
        a((String) str);
    }



    @Override
    protected final void a(String output) {
        // A null or empty result skips the session loop, but super.a(output) below still runs in
        // every case.
        if (!TextUtils.isEmpty(output)) {
            com.iab.omid.library.startapp.b.a adSessionRegistry = com.iab.omid.library.startapp.b.a.a();

            if (adSessionRegistry != null) {
                for (com.iab.omid.library.startapp.adsession.b session : adSessionRegistry.b()) {
                    if (sessionIds.contains(session.f())) {
                        session.e().a(output, timestamp);
                    }
                }
            }
        }

        super.a(output);
    }
}
