/*
 * Checks SendJsonTask in three steps. First, doInBackground returns the state string, and the test
 * expects provider.a() to equal that state. Next, later tasks return null for JSON that differs
 * only in key order and the string for JSON with a changed value. Last, onPostExecute gives state
 * and timestamp only to the registered object whose id is in the task's set.
 */
package com.iab.omid.library.startapp.walking.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.iab.omid.library.startapp.adsession.b;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SendJsonTaskTest {

	@Test
	public void aChangedStateIsSentToTheListedSessionsOnly() throws Exception {
		com.iab.omid.library.startapp.walking.a.b.b_2 provider = new com.iab.omid.library.startapp.walking.a.b.b_2();
		JSONObject state = new JSONObject("{\"views\":[{\"x\":1}],\"ad\":{\"id\":\"a\"}}");
		SendJsonTask task = new SendJsonTask(provider, new HashSet<>(Set.of("listed")), state, 42.5);
		assertEquals(state.toString(), task.doInBackground(new Object[0]));
		assertEquals(state, provider.a());

		JSONObject same = new JSONObject("{\"ad\":{\"id\":\"a\"},\"views\":[{\"x\":1}]}");
		// Same keys and values in another order, so null is expected.
		assertNull(new SendJsonTask(provider, new HashSet<>(), same, 1).doInBackground(new Object[0]));
		JSONObject changed = new JSONObject("{\"ad\":{\"id\":\"a\"},\"views\":[{\"x\":2}]}");
		assertEquals(changed.toString(), new SendJsonTask(provider, new HashSet<>(), changed, 1).doInBackground(new Object[0]));

		b listed = new b("listed");
		b other = new b("other");
		com.iab.omid.library.startapp.b.a.a().a(listed);
		com.iab.omid.library.startapp.b.a.a().a(other);
		// Both objects are registered, but only "listed" is in the first task's set, so "other"
		// keeps a null state.
		task.onPostExecute(state.toString());
		assertEquals(state.toString(), listed.e().getState());
		assertEquals(42.5, listed.e().getTimestamp(), 0);
		assertNull(other.e().getState());
	}
}
