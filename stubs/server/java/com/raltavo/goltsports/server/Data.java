/*
 * Part of the data server stand-in (see DataServer): the data file's tables, read-only, with the
 * look-ups and date rules the answers share. Dates in the file may be relative to today, so the
 * data fits any day a run takes place.
 */
package com.raltavo.goltsports.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Data {

	static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
	private static final Pattern DAYS_AT = Pattern.compile("([+-]?\\d+)d (\\d{1,2}):(\\d{2})");
	private static final Pattern MINUTES = Pattern.compile("([+-]?\\d+)m");

	private final JSONObject root;

	Data(JSONObject root) {
		this.root = root;
	}

	JSONObject object(String name) {
		JSONObject o = root.optJSONObject(name);
		return o == null ? new JSONObject() : o;
	}

	/** All rows of a table, in file order. */
	List<JSONObject> rows(String table) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray array = root.optJSONArray(table);
		for (int i = 0; array != null && i < array.length(); i++) {
			if (array.optJSONObject(i) != null) {
				list.add(array.optJSONObject(i));
			}
		}
		return list;
	}

	/** The rows whose key holds the value. */
	List<JSONObject> rows(String table, String key, String value) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject row : rows(table)) {
			if (row.optString(key).equals(value)) {
				list.add(row);
			}
		}
		return list;
	}

	/** The first row whose key holds the value, or null. */
	JSONObject row(String table, String key, String value) {
		List<JSONObject> list = rows(table, key, value);
		return list.isEmpty() ? null : list.get(0);
	}

	/** A new object of key/value pairs; every value is sent as a string. */
	static JSONObject obj(Object... pairs) {
		JSONObject o = new JSONObject();
		for (int i = 0; i < pairs.length; i += 2) {
			put(o, (String) pairs[i], pairs[i + 1]);
		}
		return o;
	}

	static JSONObject put(JSONObject o, String key, Object value) {
		try {
			return o.put(key, value instanceof JSONObject || value instanceof JSONArray ? value : String.valueOf(value));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A copy of a data row with every plain value as a string, leaving out the given keys. */
	static JSONObject copy(JSONObject row, String... leaveOut) {
		JSONObject o = new JSONObject();
		for (Iterator<String> keys = row.keys(); keys.hasNext();) {
			String key = keys.next();
			if (!List.of(leaveOut).contains(key) && row.optJSONObject(key) == null && row.optJSONArray(key) == null) {
				put(o, key, row.optString(key));
			}
		}
		return o;
	}

	/**
	 * A date as "yyyy-MM-dd HH:mm:ss". The file may give it fixed, as "-28d 21:00" (28 days ago at
	 * 21:00) or as "-60m" (60 minutes ago).
	 */
	static String dateTime(String value) {
		Matcher m = DAYS_AT.matcher(value.trim());
		if (m.matches()) {
			return LocalDate.now().plusDays(Long.parseLong(m.group(1)))
					.atTime(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))).format(DATE_TIME);
		}
		m = MINUTES.matcher(value.trim());
		if (m.matches()) {
			return LocalDateTime.now().plusMinutes(Long.parseLong(m.group(1)))
					.withSecond(0).withNano(0).format(DATE_TIME);
		}
		return value;
	}

	/** The day of a row whose "dia" counts days from today. */
	static LocalDate day(JSONObject row) {
		return LocalDate.now().plusDays(row.optInt("dia"));
	}
}
