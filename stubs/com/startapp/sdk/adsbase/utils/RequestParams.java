package com.startapp.sdk.adsbase.utils;

import com.startapp.common.SDKException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's request parameters: the values of one request, by key, as text.
 */
public class RequestParams {
	private final Map<String, String> values = new LinkedHashMap<>();

	/**
	 * Puts the value as text; a missing value is left out, or refused when the key is required.
	 */
	public void add(String key, Object value, boolean required) throws SDKException {
		if (value == null) {
			if (required) {
				throw new SDKException("Required key is missing: " + key);
			}
			return;
		}
		values.put(key, String.valueOf(value));
	}

	/**
	 * As add, with the text URL-encoded when encode is set.
	 */
	public void addExtended(String key, String value, boolean required, boolean encode) throws SDKException {
		try {
			add(key, value != null && encode ? URLEncoder.encode(value, "UTF-8") : value, required);
		} catch (UnsupportedEncodingException e) {
			throw new SDKException(e.getMessage());
		}
	}

	public String get(String key) {
		return values.get(key);
	}
}
