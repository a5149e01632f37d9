/*
 * Part of the data server stand-in (see DataServer): the Gol T services (live stream, highlights,
 * other live competitions, programmes, TV schedule) answered from the data file, and a plain
 * stand-in of the Gol T sign-in service: it checks email and password against the users table
 * and accepts only the session tokens it issued. Whether a subscription is active comes from the
 * user's row.
 */
package com.raltavo.goltsports.server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills a map of action names with handlers, and each handler turns a map of string request
 * parameters into JSON built from rows of the shared Data file. The login handler issues a random
 * 32-hex-digit token paired with a DeviceID made from its first eight digits, and it keeps that
 * pair in a concurrent map. The checkSession handler answers OK only for a non-empty token whose
 * stored DeviceID matches the one sent. The video, episode and schedule handlers sort or filter
 * fresh row lists in place, by jornada or dia and optionally by a dd-MM-yyyy date.
 */
final class GolT {

	private static final String[] WEEKDAYS = { "Lunes", "Martes", "Miércoles", "Jueves", "Viernes", "Sábado", "Domingo" };

	private final Data data;
	private final SecureRandom random = new SecureRandom();
	/** Session token → the DeviceID it was issued with. */
	private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();

	GolT(Data data) {
		this.data = data;
	}

	void registerSignIn(Map<String, DataServer.Handler> m) {
		m.put("login", this::login);
		m.put("checkSession", p -> Data.obj("session_active",
				!p.get("User_token").isEmpty() && p.get("DeviceID").equals(sessions.get(p.get("User_token"))) ? "OK" : "KO"));
	}

	void register(Map<String, DataServer.Handler> m) {
		m.put("golDirecto", p -> Data.obj("url", "{server}/media/live.m3u8"));
		m.put("resumenVideo", p -> videoUrl(p.get("id"), data.rows("resumenes_videos")));
		m.put("otroDirectoVideo", p -> videoUrl(p.get("id"), data.rows("otros_directos_emisiones")));
		m.put("programaVideo", p -> videoUrl(p.get("id"), data.rows("programa_videos")));
		m.put("resumenesEquipos", p -> copies(data.rows("resumenes_equipos")));
		m.put("resumenesVideos", p -> copies(latestFirst(data.rows("resumenes_videos", "equipo", p.get("id_tipo")))));
		m.put("resumenesVideosYoutube", this::youTubeVideos);
		m.put("otrosDirectos", p -> copies(data.rows("otros_directos")));
		m.put("otrosDirectosDetalle", this::broadcasts);
		m.put("programas", p -> programmes());
		m.put("programaVideos", this::episodes);
		m.put("programacion", this::schedule);
	}

	private JSONObject login(Map<String, String> p) {
		for (JSONObject user : data.rows("usuarios", "email", p.get("Email").trim())) {
			if (user.optString("password").equals(p.get("Password"))) {
				String token = token(), device = "dev-" + token.substring(0, 8);
				sessions.put(token, device);
				return Data.obj("login", "OK", "User_token", token, "DeviceID", device,
						"active", user.optString("active").equals("1") ? "1" : "0");
			}
		}
		return Data.obj("login", "KO");
	}

	private String token() {
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	/** The clip's address for a video known by its hash or id, else an empty address. */
	private static JSONObject videoUrl(String id, List<JSONObject> videos) {
		for (JSONObject v : videos) {
			if (!id.isEmpty() && (id.equals(v.optString("hash")) || id.equals(v.optString("id")))) {
				return Data.obj("url", "{server}/media/clip.mp4?v=" + URLEncoder.encode(id, StandardCharsets.UTF_8));
			}
		}
		return Data.obj("url", "");
	}

	private static List<JSONObject> latestFirst(List<JSONObject> videos) {
		videos.sort(Comparator.comparingInt((JSONObject v) -> v.optInt("jornada")).reversed());
		return videos;
	}

	/** A team's YouTube videos of one match day; an empty jornada means the latest one. */
	private JSONArray youTubeVideos(Map<String, String> p) {
		List<JSONObject> videos = latestFirst(data.rows("resumenes_videos", "equipo", p.get("id_tipo")));
		String day = p.get("jornada").isEmpty() && !videos.isEmpty() ? videos.get(0).optString("jornada") : p.get("jornada");
		videos.removeIf(v -> !v.optString("jornada").equals(day));
		return copies(videos);
	}

	/** A competition's broadcasts on the given day ("dd-MM-yyyy"; empty means today). */
	private JSONArray broadcasts(Map<String, String> p) {
		String date = p.get("fecha").isEmpty() ? LocalDate.now().format(Data.DAY) : p.get("fecha");
		JSONArray rows = new JSONArray();
		for (JSONObject b : data.rows("otros_directos_emisiones", "competicion", p.get("id_tipo"))) {
			if (Data.day(b).format(Data.DAY).equals(date)) {
				String crest1 = b.optString("ruta_escudo_equipo1"), crest2 = b.optString("ruta_escudo_equipo2");
				JSONObject row = Data.copy(b, "competicion", "dia");
				Data.put(row, "fecha", date);
				Data.put(row, "escudo_equipo1", crest1.substring(crest1.lastIndexOf('/') + 1));
				Data.put(row, "escudo_equipo2", crest2.substring(crest2.lastIndexOf('/') + 1));
				rows.put(row);
			}
		}
		return rows;
	}

	private JSONArray programmes() {
		JSONArray rows = new JSONArray();
		for (JSONObject programme : data.rows("programas")) {
			rows.put(Data.put(Data.copy(programme), "num_videos",
					data.rows("programa_videos", "programa", programme.optString("id")).size()));
		}
		return rows;
	}

	/** A programme's episodes, newest first; a non-empty fecha keeps that day's only. */
	private JSONArray episodes(Map<String, String> p) {
		List<JSONObject> list = data.rows("programa_videos", "programa", p.get("id_tipo"));
		list.sort(Comparator.comparingInt((JSONObject v) -> v.optInt("dia")).reversed());
		JSONArray rows = new JSONArray();
		for (JSONObject v : list) {
			String date = Data.day(v).format(Data.DAY);
			if (p.get("fecha").isEmpty() || p.get("fecha").equals(date)) {
				JSONObject row = Data.copy(v, "programa", "dia");
				rows.put(Data.put(Data.put(row, "id_tipo", v.optString("programa")), "fecha", date));
			}
		}
		return rows;
	}

	/** The TV schedule of the coming week, today and the six days after it (or of the given day), with the Spanish weekday name. */
	private JSONArray schedule(Map<String, String> p) {
		List<JSONObject> list = data.rows("programacion");
		list.sort(Comparator.comparingInt((JSONObject s) -> s.optInt("dia")).thenComparing(s -> s.optString("hora")));
		JSONArray rows = new JSONArray();
		for (JSONObject s : list) {
			LocalDate day = Data.day(s);
			String date = day.format(Data.DAY);
			if (p.get("fecha").isEmpty() ? s.optInt("dia") >= 0 && s.optInt("dia") < 7 : p.get("fecha").equals(date)) {
				rows.put(Data.obj("espacio", s.optString("espacio"), "fecha", date, "hora", s.optString("hora"),
						"dia_largo", WEEKDAYS[day.getDayOfWeek().getValue() - 1]));
			}
		}
		return rows;
	}

	private static JSONArray copies(List<JSONObject> rows) {
		JSONArray array = new JSONArray();
		for (JSONObject row : rows) {
			array.put(Data.copy(row, "equipo"));
		}
		return array;
	}
}
