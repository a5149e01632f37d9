/*
 * Part of the data server stand-in (see DataServer): the app's football web services (leagues,
 * results, match summaries, cup, world cup, standings, scorers, goalkeepers, teams, squads and
 * stadiums), answered from the data file by the request's parameters. Standings and current
 * match days are computed from the matches.
 */
package com.raltavo.goltsports.server;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

final class Football {

	private final Data data;

	Football(Data data) {
		this.data = data;
	}

	void register(Map<String, DataServer.Handler> m) {
		m.put("ligas", p -> copies(data.rows("ligas")));
		m.put("marquesina", p -> copies(data.rows("marquesinas")));
		m.put("televisionesInternacionales", p -> copies(data.rows("televisiones_internacionales")));
		m.put("resultados", this::results);
		m.put("resumenPartido", this::summary);
		m.put("calendarioLiga", this::leagueCalendar);
		m.put("copaJornadas", p -> cupRounds());
		m.put("copaPartidos", this::cupMatches);
		m.put("mundialGrupos", p -> worldCupGroups());
		m.put("mundialResultadosGrupo", p -> worldCupRows(byDate(data.rows("partidos", "grupo", p.get("id_grupo")))));
		m.put("mundialClasificacionGrupo", this::groupTable);
		m.put("mundialResultadosFase", p -> worldCupRows(byDate(phaseMatches())));
		m.put("clasificacion", this::standings);
		m.put("clasificacionEquipo", this::teamPositions);
		m.put("pichichis", this::scorers);
		m.put("zamora", this::goalkeepers);
		m.put("equipos", this::teams);
		m.put("partidosEquipo", this::teamCalendar);
		m.put("plantilla", p -> squad(p.get("id_equipo")));
		m.put("estadio", this::stadium);
	}

	// ---- matches ----

	private static boolean played(JSONObject match) {
		String state = match.optString("estado");
		return state.equalsIgnoreCase("Terminado") || state.equalsIgnoreCase("final");
	}

	private static boolean started(JSONObject match) {
		return !match.optString("estado").equalsIgnoreCase("Sin Jugar");
	}

	private JSONObject team(String id) {
		JSONObject team = data.row("equipos", "id", id);
		return team == null ? new JSONObject() : team;
	}

	/** The match day of a match: its own, or its cup round's number. */
	private int day(JSONObject match) {
		JSONObject round = data.row("rondas", "id", match.optString("ronda"));
		return parse(round != null ? round.optString("jornada") : match.optString("jornada"));
	}

	private static int parse(String number) {
		try {
			return Integer.parseInt(number.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String goals(JSONObject match, String key) {
		return started(match) ? match.optString(key, "0") : "-";
	}

	private static String summaryShown(JSONObject match) {
		return started(match) && match.optJSONArray("eventos") != null ? "1" : "0";
	}

	private static List<JSONObject> byDate(List<JSONObject> matches) {
		matches.sort(Comparator.comparing(m -> Data.dateTime(m.optString("fecha"))));
		return matches;
	}

	private List<JSONObject> leagueMatches(String league) {
		List<JSONObject> list = data.rows("partidos", "liga", league);
		list.sort(Comparator.comparingInt(this::day).thenComparing(m -> Data.dateTime(m.optString("fecha"))));
		return list;
	}

	/** The latest match day with a match that has started; else the first one; 0 without matches. */
	private int currentDay(List<JSONObject> matches) {
		int latestStarted = 0, first = 0;
		for (JSONObject m : matches) {
			first = first == 0 ? day(m) : Math.min(first, day(m));
			if (started(m)) {
				latestStarted = Math.max(latestStarted, day(m));
			}
		}
		return latestStarted > 0 ? latestStarted : first;
	}

	private JSONObject matchRow(JSONObject m) {
		JSONObject local = team(m.optString("local")), visitor = team(m.optString("visitante"));
		return Data.obj("id", m.optString("id"), "jornada", day(m), "fecha", Data.dateTime(m.optString("fecha")),
				"local", local.optString("nombre"), "escudo_local", local.optString("escudo"),
				"visitante", visitor.optString("nombre"), "escudo_visitante", visitor.optString("escudo"),
				"goles_local", goals(m, "goles_local"), "goles_visitante", goals(m, "goles_visitante"),
				"estado", m.optString("estado"), "mostrar", summaryShown(m));
	}

	private JSONArray results(Map<String, String> p) {
		// The app sends the league's id under id_equipo.
		List<JSONObject> matches = leagueMatches(p.get("id_equipo"));
		int day = p.get("jornada").isEmpty() ? currentDay(matches) : parse(p.get("jornada"));
		JSONArray rows = new JSONArray();
		for (JSONObject m : matches) {
			if (day(m) == day) {
				rows.put(matchRow(m));
			}
		}
		return rows;
	}

	private JSONArray leagueCalendar(Map<String, String> p) {
		List<JSONObject> matches = leagueMatches(p.get("id_tipo"));
		int current = currentDay(matches);
		JSONArray rows = new JSONArray();
		for (JSONObject m : matches) {
			rows.put(Data.put(matchRow(m), "jornada_actual", day(m) == current ? "si" : "no"));
		}
		return rows;
	}

	private JSONObject summary(Map<String, String> p) {
		JSONObject m = data.row("partidos", "id", p.get("id_partido"));
		if (m == null) {
			throw new DataServer.Fault("Partido desconocido: " + p.get("id_partido"));
		}
		JSONObject local = team(m.optString("local")), visitor = team(m.optString("visitante"));
		JSONArray events = new JSONArray();
		JSONArray list = m.optJSONArray("eventos");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject e = list.optJSONObject(i);
			events.put(Data.obj("id", m.optString("id") + "-" + (i + 1), "minuto", e.optString("minuto"),
					"nombre", e.optString("nombre"), "tipo", e.optString("tipo"), "subtipo", e.optString("subtipo"),
					"id_equipo", e.optString("equipo"), "equipo", team(e.optString("equipo")).optString("nombre"),
					"tiempo", e.optString("tiempo")));
		}
		return Data.obj("id_partido", m.optString("id"), "jornada", day(m) == 0 ? "" : day(m), "estado", m.optString("estado"),
				"id_equipo1", m.optString("local"), "equipo1_nombre", local.optString("nombre"),
				"equipo1_ruta_escudo", local.optString("escudo"), "equipo1_goles", goals(m, "goles_local"),
				"id_equipo2", m.optString("visitante"), "equipo2_nombre", visitor.optString("nombre"),
				"equipo2_ruta_escudo", visitor.optString("escudo"), "equipo2_goles", goals(m, "goles_visitante"),
				"eventos", events);
	}

	// ---- cup ----

	private JSONArray cupRounds() {
		JSONArray rows = new JSONArray();
		for (JSONObject round : data.rows("rondas")) {
			int current = currentDay(data.rows("partidos", "liga", round.optString("liga")));
			rows.put(Data.obj("id", round.optString("id"), "titulo", round.optString("titulo"),
					"fecha", Data.dateTime(round.optString("fecha")), "jornada", round.optString("jornada"), "actual", current));
		}
		return rows;
	}

	private JSONArray cupMatches(Map<String, String> p) {
		JSONArray rows = new JSONArray();
		for (JSONObject m : byDate(data.rows("partidos", "ronda", p.get("id_jornada")))) {
			rows.put(Data.put(matchRow(m), "paso_ronda", m.optString("paso_ronda")));
		}
		return rows;
	}

	// ---- world cup ----

	private JSONArray worldCupGroups() {
		List<JSONObject> groups = data.rows("mundial_grupos");
		groups.sort(Comparator.comparingInt(g -> parse(g.optString("orden"))));
		return copies(groups);
	}

	private List<JSONObject> phaseMatches() {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject m : data.rows("partidos")) {
			if (!m.optString("fase").isEmpty()) {
				list.add(m);
			}
		}
		return list;
	}

	private JSONArray worldCupRows(List<JSONObject> matches) {
		JSONArray rows = new JSONArray();
		for (JSONObject m : matches) {
			JSONObject local = team(m.optString("local")), visitor = team(m.optString("visitante"));
			JSONObject row = Data.obj("id", m.optString("id"), "jornada", m.optString("jornada"),
					"fecha", Data.dateTime(m.optString("fecha")), "equipo1", local.optString("nombre"),
					"escudo_local", local.optString("escudo"), "equipo2", visitor.optString("nombre"),
					"escudo_visitante", visitor.optString("escudo"), "goles1", goals(m, "goles_local"),
					"goles2", goals(m, "goles_visitante"), "estado", m.optString("estado"), "mostrar", summaryShown(m));
			rows.put(m.has("fase") ? Data.put(row, "eliminatoria", m.optString("fase")) : row);
		}
		return rows;
	}

	private JSONArray groupTable(Map<String, String> p) {
		JSONArray rows = new JSONArray();
		int position = 0;
		for (Standing s : table(data.rows("partidos", "grupo", p.get("id_grupo")), Integer.MAX_VALUE)) {
			JSONObject team = team(s.team);
			rows.put(Data.obj("escudo", team.optString("escudo"), "equipo", team.optString("nombre"), "posicion", ++position,
					"pj", s.total(0), "g", s.total(1), "e", s.total(2), "p", s.total(3), "gf", s.total(4), "gc", s.total(5),
					"puntos", s.points(s.home) + s.points(s.away)));
		}
		return rows;
	}

	// ---- standings ----

	/** One team's home and away figures: played, won, drawn, lost, goals for, goals against. */
	private static final class Standing {
		final String team;
		final int[] home = new int[6], away = new int[6];

		Standing(String team) {
			this.team = team;
		}

		void add(int[] side, int scored, int conceded) {
			side[0]++;
			side[scored > conceded ? 1 : scored == conceded ? 2 : 3]++;
			side[4] += scored;
			side[5] += conceded;
		}

		int total(int i) {
			return home[i] + away[i];
		}

		int points(int[] side) {
			return 3 * side[1] + side[2];
		}
	}

	/**
	 * The table of the teams in these matches, counting the played ones up to the given match day:
	 * 3 points a win, 1 a draw; ordered by points, goal difference, goals scored, then name.
	 */
	private List<Standing> table(List<JSONObject> matches, int upToDay) {
		Map<String, Standing> table = new LinkedHashMap<String, Standing>();
		for (JSONObject m : matches) {
			Standing local = table.computeIfAbsent(m.optString("local"), Standing::new);
			Standing visitor = table.computeIfAbsent(m.optString("visitante"), Standing::new);
			if (played(m) && day(m) <= upToDay) {
				int l = parse(m.optString("goles_local")), v = parse(m.optString("goles_visitante"));
				local.add(local.home, l, v);
				visitor.add(visitor.away, v, l);
			}
		}
		List<Standing> list = new ArrayList<Standing>(table.values());
		list.sort(Comparator.comparingInt((Standing s) -> s.points(s.home) + s.points(s.away))
				.thenComparingInt(s -> s.total(4) - s.total(5)).thenComparingInt(s -> s.total(4)).reversed()
				.thenComparing(s -> team(s.team).optString("nombre")));
		return list;
	}

	private JSONArray standings(Map<String, String> p) {
		List<JSONObject> matches = leagueMatches(p.get("id_tipo"));
		String day = p.get("jornada");
		JSONArray rows = new JSONArray();
		int position = 0;
		for (Standing s : table(matches, day.isEmpty() ? Integer.MAX_VALUE : parse(day))) {
			JSONObject team = team(s.team);
			JSONObject row = Data.obj("id", s.team, "nombre", team.optString("nombre"), "posicion", ++position,
					"siguiente_temporada", team.optString("siguiente_temporada"));
			String[] names = { "jugados", "ganados", "empatados", "perdidos", "a_favor", "en_contra" };
			String[] overall = { "partidos_jugados", "partidos_ganados", "partidos_empatados", "partidos_perdidos",
					"goles_a_favor", "goles_en_contra" };
			for (int i = 0; i < 6; i++) {
				Data.put(row, overall[i], s.total(i));
				Data.put(row, "casa_" + names[i], s.home[i]);
				Data.put(row, "fuera_" + names[i], s.away[i]);
			}
			Data.put(row, "puntos", s.points(s.home) + s.points(s.away));
			Data.put(row, "casa_puntos", s.points(s.home));
			Data.put(row, "fuera_puntos", s.points(s.away));
			rows.put(row);
		}
		return rows;
	}

	private JSONArray teamPositions(Map<String, String> p) {
		// The app sends the team's id under jornada.
		List<JSONObject> matches = leagueMatches(p.get("id_tipo"));
		TreeSet<Integer> days = new TreeSet<Integer>();
		for (JSONObject m : matches) {
			if (played(m)) {
				days.add(day(m));
			}
		}
		JSONArray rows = new JSONArray();
		for (int day : days) {
			List<Standing> table = table(matches, day);
			for (int i = 0; i < table.size(); i++) {
				if (table.get(i).team.equals(p.get("jornada"))) {
					rows.put(Data.obj("jornada", day, "posicion", i + 1));
				}
			}
		}
		return rows;
	}

	// ---- players and teams ----

	private JSONArray scorers(Map<String, String> p) {
		List<JSONObject> list = data.rows("pichichis", "liga", p.get("id_tipo"));
		list.sort(Comparator.comparingInt((JSONObject r) -> -parse(r.optString("goles"))).thenComparing(r -> r.optString("nombre")));
		JSONArray rows = new JSONArray();
		for (JSONObject r : list) {
			rows.put(withTeam(r));
		}
		return rows;
	}

	private JSONArray goalkeepers(Map<String, String> p) {
		List<JSONObject> list = data.rows("zamora", "liga", p.get("id_tipo"));
		list.sort(Comparator.comparingDouble(Football::coefficient)
				.thenComparingInt(r -> -parse(r.optString("partidos"))).thenComparing(r -> r.optString("nombre")));
		JSONArray rows = new JSONArray();
		for (JSONObject r : list) {
			rows.put(Data.put(withTeam(r), "coeficiente", String.format(Locale.ROOT, "%.2f", coefficient(r))));
		}
		return rows;
	}

	/** Goals conceded per match. */
	private static double coefficient(JSONObject keeper) {
		int matches = parse(keeper.optString("partidos"));
		return matches == 0 ? 0 : (double) parse(keeper.optString("goles")) / matches;
	}

	/** A scorer or goalkeeper row with its team's name and crest. */
	private JSONObject withTeam(JSONObject row) {
		JSONObject team = team(row.optString("equipo"));
		return Data.put(Data.put(Data.copy(row, "liga"), "equipo", team.optString("nombre")), "escudo", team.optString("escudo"));
	}

	/** The teams of a league: its own and those that play its matches, by name. */
	private JSONArray teams(Map<String, String> p) {
		List<String> ids = new ArrayList<String>();
		for (JSONObject t : data.rows("equipos", "liga", p.get("id_tipo"))) {
			ids.add(t.optString("id"));
		}
		for (JSONObject m : data.rows("partidos", "liga", p.get("id_tipo"))) {
			for (String id : new String[] { m.optString("local"), m.optString("visitante") }) {
				if (!ids.contains(id)) {
					ids.add(id);
				}
			}
		}
		Collator collator = Collator.getInstance(new Locale("es", "ES"));
		ids.sort(Comparator.comparing(id -> team(id).optString("nombre"), collator));
		JSONArray rows = new JSONArray();
		for (String id : ids) {
			rows.put(Data.obj("id", id, "nombre", team(id).optString("nombre"), "escudo", team(id).optString("escudo")));
		}
		return rows;
	}

	/** The team's matches in its own league, by date, with the images of the team's sections. */
	private JSONObject teamCalendar(Map<String, String> p) {
		String id = p.get("id_equipo");
		JSONObject team = data.row("equipos", "id", id);
		if (team == null) {
			throw new DataServer.Fault("Equipo desconocido: " + id);
		}
		JSONArray rows = new JSONArray();
		for (JSONObject m : byDate(data.rows("partidos", "liga", team.optString("liga")))) {
			if (m.optString("local").equals(id) || m.optString("visitante").equals(id)) {
				rows.put(matchRow(m));
			}
		}
		return Data.put(Data.copy(data.object("secciones_equipo")), "calendario", rows);
	}

	private JSONArray squad(String team) {
		JSONArray rows = new JSONArray();
		for (JSONObject player : data.rows("jugadores", "equipo", team)) {
			rows.put(Data.copy(player, "equipo"));
		}
		return rows;
	}

	private JSONObject stadium(Map<String, String> p) {
		String byStadium = p.get("id_estadio");
		JSONObject s = byStadium.isEmpty() ? data.row("estadios", "equipo", p.get("id_equipo")) : data.row("estadios", "id", byStadium);
		if (s == null) {
			throw new DataServer.Fault("Estadio desconocido");
		}
		return Data.put(Data.copy(s), "equipo", team(s.optString("equipo")).optString("nombre"));
	}

	private static JSONArray copies(List<JSONObject> rows) {
		JSONArray array = new JSONArray();
		for (JSONObject row : rows) {
			array.put(Data.copy(row));
		}
		return array;
	}
}
