/*
 * Tests several ad SDK parts directly: event filters built from type and params maps, a
 * broadcast-backed receiver filter, a JSON transform, analytics categories with their config
 * overrides, and analytics events with their request parameters. The spec and ad helpers build the
 * inputs that the filter parser and the filters take. Each test stands alone. Only the event test
 * sets up an activity, because events record the current activity's name.
 */
package com.startapp.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;

import com.robot.dataanalyst.PreferenceActivity;
import com.startapp.common.SDKException;
import com.startapp.sdk.adsbase.FlagEvent;
import com.startapp.sdk.adsbase.analytics.AnalyticsCategory;
import com.startapp.sdk.adsbase.analytics.AnalyticsCategoryFilter;
import com.startapp.sdk.adsbase.analytics.AnalyticsEvent;
import com.startapp.sdk.adsbase.analytics.EventCategory;
import com.startapp.sdk.adsbase.model.AdDetails;
import com.startapp.sdk.adsbase.model.AdHolder;
import com.startapp.sdk.adsbase.model.AdType;
import com.startapp.sdk.adsbase.remoteconfig.AnalyticsCategoryConfig;
import com.startapp.sdk.adsbase.remoteconfig.AnalyticsCategoryFilterConfig;
import com.startapp.sdk.adsbase.util.Utils;
import com.startapp.sdk.adsbase.utils.RequestParams;
import com.startapp.sdk.event.filter.AdPlacementFilter;
import com.startapp.sdk.event.filter.AdTypesFilter;
import com.startapp.sdk.event.filter.BitmaskFilter;
import com.startapp.sdk.event.filter.EventFilter;
import com.startapp.sdk.event.filter.FilterSpec;
import com.startapp.sdk.event.filter.ReceiverFilter;
import com.startapp.sdk.json.transform.JsonTransform;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StartAppPartsTest {

	/**
	 * Builds the map shape that FilterSpec.parseFilter reads: a numeric "type" and its "params".
	 */
	private static Map<String, Object> spec(Object type, Object params) {
		Map<String, Object> spec = new HashMap<>();
		spec.put("type", type);
		spec.put("params", params);
		return spec;
	}

	private static AdHolder ad(AdType type, String tag) {
		return new AdHolder(new AdDetails(type, tag));
	}

	@Test
	public void parsedFiltersMatchAsWritten() {
		// Type 1 makes a BitmaskFilter from an integer. 5 is binary 101, so 4 (100) lies within
		// it, while 6 (110) carries the 2 bit that 5 lacks.
		EventFilter bitmask = FilterSpec.parseFilter(spec(1, 5));
		assertEquals(new BitmaskFilter(5), bitmask);
		assertEquals(new BitmaskFilter(5).hashCode(), bitmask.hashCode());
		assertTrue(bitmask.matches(new FlagEvent(4)));
		assertFalse(bitmask.matches(new FlagEvent(6)));

		// Type 2 keeps only the ad type names it knows. "NOPE" is dropped, so the filter equals
		// one built from BANNER alone.
		EventFilter types = FilterSpec.parseFilter(spec(2, Arrays.asList("BANNER", "NOPE")));
		assertEquals(new AdTypesFilter(Collections.singletonList(AdType.BANNER)), types);
		assertTrue(types.matches(ad(AdType.BANNER, null)));
		assertFalse(types.matches(ad(AdType.NATIVE, null)));

		// Type 4 reads an ad type and a placement tag. With the tag left out, the filter matches
		// any tag of that type.
		EventFilter placement = FilterSpec.parseFilter(spec(4, Arrays.asList("NATIVE", "home")));
		assertEquals(new AdPlacementFilter(AdType.NATIVE, "home"), placement);
		assertTrue(placement.matches(ad(AdType.NATIVE, "home")));
		assertFalse(placement.matches(ad(AdType.NATIVE, "menu")));
		assertTrue(FilterSpec.parseFilter(spec(4, Collections.singletonList("NATIVE"))).matches(ad(AdType.NATIVE, "menu")));

		Map<String, Object> params = new HashMap<>();
		params.put("action", "ad.shown");
		params.put("extras", Collections.singletonMap("count", 2));
		// Type 3 builds a ReceiverFilter from an action and extras. It matches a pair of itself
		// and an intent only when both the action and the listed extra agree.
		EventFilter receiver = FilterSpec.parseFilter(spec(3, params));
		assertTrue(receiver instanceof ReceiverFilter);
		assertTrue(receiver.matches(new Pair<>(receiver, new Intent("ad.shown").putExtra("count", 2))));
		assertFalse(receiver.matches(new Pair<>(receiver, new Intent("ad.shown").putExtra("count", 3))));
		assertFalse(receiver.matches(new Pair<>(receiver, new Intent("ad.hidden").putExtra("count", 2))));

		// Each of these gives a bare EventFilter that matches nothing tried here: an unknown type,
		// params of the wrong kind, a type list with no known names, a non-map, and null.
		for (Object nothing : new Object[] { spec(9, 1), spec(1, "x"), spec(2, Collections.singletonList("NOPE")), "text", null }) {
			EventFilter plain = FilterSpec.parseFilter(nothing);
			assertSame(EventFilter.class, plain.getClass());
			assertFalse(plain.matches(new FlagEvent(0)));
		}
	}

	@Test
	public void aRegisteredReceiverFilterHandsOnItsBroadcasts() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ReceiverFilter filter = new ReceiverFilter("ad.clicked", new HashMap<>());
		List<Object> events = new ArrayList<>();
		filter.register(context, events::add);
		try {
			// A second register without an unregister in between throws IllegalStateException; a
			// second unregister does the same below.
			filter.register(context, events::add);
			throw new AssertionError("registered twice");
		} catch (IllegalStateException expected) {
		}
		context.sendBroadcast(new Intent("ad.clicked"));
		// The broadcast is queued on the main looper, so the looper must be idled before the
		// listener sees anything.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, events.size());
		// The listener receives a Pair of the filter and the intent, the same shape the filter's
		// own matches accepts.
		assertSame(filter, ((Pair<?, ?>) events.get(0)).first);
		assertTrue(filter.matches(events.get(0)));

		filter.unregister(context);
		context.sendBroadcast(new Intent("ad.clicked"));
		shadowOf(Looper.getMainLooper()).idle();
		// After unregister, a new broadcast adds nothing, so the count stays at 1.
		assertEquals(1, events.size());
		try {
			filter.unregister(context);
			throw new AssertionError("unregistered twice");
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void stringListTransformTakesEachObjectsValue() throws Exception {
		// Kind 1 gives the string-list transform; kind 2 gives null.
		assertNull(JsonTransform.create(2));
		JsonTransform transform = JsonTransform.create(1);
		assertEquals("StringListTransform", transform.getClass().getSimpleName());
		String key = Utils.decode(new int[] { 101, -15, 2, 8, -10, 6, -2, -23, 19, 12, -8 });
		JSONArray original = new JSONArray().put(new JSONObject().put(key, "first")).put(new JSONObject().put(key, "second"));
		// The values the two objects hold under the shared key are gathered into one string array,
		// which becomes the single element of the result.
		JSONArray transformed = transform.transform(original);
		assertEquals(1, transformed.length());
		assertEquals("[\"first\",\"second\"]", transformed.getJSONArray(0).toString());
	}

	@Test
	public void analyticsCategoriesApplyTheirBoundsAndOverrides() {
		AnalyticsCategoryFilter filter = new AnalyticsCategoryFilter.AnalyticsCategoryFilterBuilder()
				.addEventNames("shown", null).setWindow("1h").build();
		assertEquals(Collections.singletonList("shown"), filter.getEventNames());
		assertEquals(3600000, filter.getWindow());
		assertTrue(filter.getCategories().isEmpty());

		AnalyticsCategory built = new AnalyticsCategory.AnalyticsCategoryBuilder()
				.setFlags(0x105).setPriority(3).setEnabled(true).setCacheTime("10s").build();
		// 0x105 = 256 + 4 + 1, so of the six flag getters only those three report true.
		assertTrue(built.hasFlag1() && built.hasFlag4() && built.hasFlag256());
		assertFalse(built.hasFlag2() || built.hasFlag8() || built.hasFlag128());
		// A cache time given as "10s" comes back as 60000; max age was never set and stays 0.
		assertEquals(60000, built.getCacheTime());
		assertEquals(0, built.getMaxAge());
		assertTrue(built.getFilters().isEmpty());

		AnalyticsCategoryFilterConfig filterConfig = new AnalyticsCategoryFilterConfig(null, Collections.singletonList("error"), null, "2m");
		AnalyticsCategory overridden = new AnalyticsCategory(built,
				new AnalyticsCategoryConfig(2, null, false, "5m", "1d", Arrays.asList(null, filterConfig)));
		assertTrue(overridden.hasFlag2());
		assertFalse(overridden.hasFlag1());
		assertEquals(3, overridden.getPriority());
		assertFalse(overridden.isEnabled());
		assertEquals(300000, overridden.getCacheTime());
		assertEquals(86400000, overridden.getMaxAge());
		assertEquals(1, overridden.getFilters().size());
		assertEquals(120000, overridden.getFilters().get(0).getWindow());

		// Null fields keep the built values, and the unreadable max age "soon" leaves 0.
		AnalyticsCategory kept = new AnalyticsCategory(built, new AnalyticsCategoryConfig(null, null, null, null, "soon", null));
		assertTrue(kept.hasFlag256());
		assertEquals(60000, kept.getCacheTime());
		assertEquals(0, kept.getMaxAge());
		assertNull(AnalyticsCategoryFilter.fromConfigs(null));
		assertNull(AnalyticsCategoryFilter.fromConfigs(Collections.singletonList(null)));
	}

	@Test
	public void analyticsEventsKeepTheirCategoryRulesAndWriteTheirParams() throws SDKException {
		// The set-up activity is what events record as the app activity.
		PreferenceActivity activity = Robolectric.setupActivity(PreferenceActivity.class);
		// An event built from the EXCEPTION category directly reports ERROR. A GENERAL event
		// records the activity, and an SDK_EXCEPTION event records none.
		assertEquals(EventCategory.ERROR, new AnalyticsEvent(EventCategory.EXCEPTION).getCategory());
		assertEquals(PreferenceActivity.class.getName(), new AnalyticsEvent(EventCategory.GENERAL).getAppActivity());
		assertNull(new AnalyticsEvent(EventCategory.SDK_EXCEPTION).getAppActivity());

		// For an event built from a throwable, the value is the root cause with its double space
		// collapsed to one, and the details begin with the outer exception.
		AnalyticsEvent thrown = new AnalyticsEvent(new IllegalStateException("boom", new RuntimeException("root  cause")));
		assertEquals(EventCategory.EXCEPTION, thrown.getCategory());
		assertEquals("java.lang.RuntimeException: root cause", thrown.getValue());
		assertTrue(thrown.getDetails().startsWith("java.lang.IllegalStateException: boom"));
		assertEquals(PreferenceActivity.class.getName(), thrown.getAppActivity());
		// Adding the byte argument gives SDK_EXCEPTION and no recorded activity.
		AnalyticsEvent sdk = new AnalyticsEvent(new IllegalStateException("boom"), (byte) 0);
		assertEquals(EventCategory.SDK_EXCEPTION, sdk.getCategory());
		assertNull(sdk.getAppActivity());

		RequestParams params = new RequestParams();
		// The setters chain. writeParams writes timestamp, category, value, details and the
		// service flag as strings, writes the data under "d" and adds a token; details_json stays
		// unset here.
		thrown.setTimestamp(123).setData("data").setService(true).setDetails("details").writeParams(params);
		assertEquals("123", params.get("timestamp"));
		assertNotNull(params.get("token"));
		assertEquals("EXCEPTION", params.get("category"));
		assertEquals("java.lang.RuntimeException: root cause", params.get("value"));
		assertEquals("data", params.get("d"));
		assertEquals("details", params.get("details"));
		assertEquals("true", params.get("isService"));
		assertNull(params.get("details_json"));

		List<Integer> results = new ArrayList<>();
		// The listener has run once, with result 1, by the time sendWithListener returns.
		thrown.sendWithListener(activity, (event, result) -> results.add(result));
		assertEquals(Collections.singletonList(1), results);
	}
}
