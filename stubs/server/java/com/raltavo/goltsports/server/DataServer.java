/*
 * Stand-in for the app's data server: its SOAP 1.1 web services (football data at /ws/futbol, Gol T
 * content at /ws/golt), its push-settings endpoint (/push, a form POST of post_data_string and
 * data_type=json) and, at /ws/sesion, a plain stand-in of the Gol T sign-in service. It answers
 * every call from one data file by the request's parameters, and serves the placeholder images
 * and clips of stubs/server/media at /media/. "{server}" in the data stands for its own address.
 *
 * Run on its own: java ... com.raltavo.goltsports.server.DataServer [data.json] [port]
 * (or -Dserver.data=... -Dserver.port=...; defaults stubs/server/data.json and 8095).
 */
package com.raltavo.goltsports.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

public final class DataServer {

	/** One web-service method: its answer (a JSONObject or JSONArray) for the request's parameters. */
	interface Handler {
		Object answer(Map<String, String> params) throws Exception;
	}

	/** A request the server refuses; it becomes a SOAP fault. */
	static final class Fault extends RuntimeException {
		Fault(String message) {
			super(message);
		}
	}

	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String NS = "urn:goltsports";
	private static final String[] ALERTS = { "start_first_half", "end_first_half", "start_second_half", "end_second_half",
			"start_first_overtime", "start_second_overtime", "penalty_shootout", "match_suspend", "goal", "expulsion", "change" };

	private final HttpServer http;
	private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "data-server");
		t.setDaemon(true);
		return t;
	});
	private final String base;
	private final File media = new File(System.getProperty("server.media", "stubs/server/media"));
	private final Map<String, Map<String, Handler>> services = new HashMap<String, Map<String, Handler>>();
	/** Saved push settings by device, league and team. */
	private final Map<String, JSONObject> alerts = new ConcurrentHashMap<String, JSONObject>();

	private DataServer(int port, Data data) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		base = "http://127.0.0.1:" + http.getAddress().getPort();
		Football football = new Football(data);
		GolT golT = new GolT(data);
		football.register(services.computeIfAbsent("/ws/futbol", k -> new HashMap<String, Handler>()));
		golT.register(services.computeIfAbsent("/ws/golt", k -> new HashMap<String, Handler>()));
		golT.registerSignIn(services.computeIfAbsent("/ws/sesion", k -> new HashMap<String, Handler>()));
		for (String path : services.keySet()) {
			http.createContext(path, ex -> answer(ex, () -> soap(ex, services.get(path))));
		}
		http.createContext("/push", ex -> answer(ex, () -> push(ex)));
		http.createContext("/media/", ex -> answer(ex, () -> media(ex)));
		http.setExecutor(pool);
	}

	/** Starts a server on 127.0.0.1 (port 0: any free port) with the given data file. */
	public static DataServer start(int port, File dataFile) {
		try {
			DataServer server = new DataServer(port, new Data(new JSONObject(new String(Files.readAllBytes(dataFile.toPath()),
					StandardCharsets.UTF_8))));
			server.http.start();
			return server;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (JSONException e) {
			throw new IllegalArgumentException("Bad data file " + dataFile + ": " + e.getMessage(), e);
		}
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) throws InterruptedException {
		File dataFile = new File(args.length > 0 ? args[0] : System.getProperty("server.data", "stubs/server/data.json"));
		int port = Integer.parseInt(args.length > 1 ? args[1] : System.getProperty("server.port", "8095"));
		DataServer server = start(port, dataFile);
		System.out.println("Data server at " + server.base + " (data " + dataFile + ", media " + server.media + "); Ctrl-C stops it");
		Thread.currentThread().join();
	}

	// ---- transport ----

	private interface Exchange {
		void run() throws Exception;
	}

	private void answer(HttpExchange ex, Exchange exchange) throws IOException {
		try {
			exchange.run();
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	/** Parameters by name; a missing one reads as "". */
	private static final class Params extends LinkedHashMap<String, String> {
		@Override
		public String get(Object key) {
			return getOrDefault(key, "");
		}
	}

	// ---- SOAP ----

	private void soap(HttpExchange ex, Map<String, Handler> methods) throws IOException {
		String method = "";
		try {
			if (!ex.getRequestMethod().equals("POST") || !services.containsKey(ex.getRequestURI().getPath())) {
				throw new Fault("Se espera un POST SOAP en " + String.join(", ", services.keySet()));
			}
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(new DefaultHandler());
			Element envelope = builder.parse(ex.getRequestBody()).getDocumentElement();
			Element body = child(envelope, "Body");
			Element call = body == null ? null : child(body, null);
			if (!ENV.equals(envelope.getNamespaceURI()) || !"Envelope".equals(envelope.getLocalName()) || call == null) {
				throw new Fault("Sobre SOAP sin cuerpo");
			}
			method = call.getLocalName();
			String action = String.valueOf(ex.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
			if (!NS.equals(call.getNamespaceURI())) {
				throw new Fault("Espacio de nombres desconocido: " + call.getNamespaceURI());
			}
			if (!action.equals("null") && !action.isEmpty() && !action.equals(method) && !action.endsWith("/" + method)) {
				throw new Fault("SOAPAction " + action + " no corresponde a " + method);
			}
			Handler handler = methods.get(method);
			if (handler == null) {
				throw new Fault("Método desconocido: " + method);
			}
			Params params = new Params();
			for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					params.put(n.getLocalName(), n.getTextContent());
				}
			}
			log(method, params);
			String json = handler.answer(params).toString().replace("{server}", base);
			send(ex, 200, "text/xml; charset=utf-8", envelope("<" + method + "Response xmlns=\"" + NS + "\"><" + method + "Result>"
					+ escape(json) + "</" + method + "Result></" + method + "Response>"));
		} catch (Exception e) {
			boolean client = e instanceof Fault || e instanceof org.xml.sax.SAXException;
			System.out.println("[datos] " + method + " -> fallo: " + e);
			send(ex, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>soap:" + (client ? "Client" : "Server")
					+ "</faultcode><faultstring>" + escape(client ? e.getMessage() : String.valueOf(e)) + "</faultstring></soap:Fault>"));
		}
	}

	/** The first child element with that local name (any, when null). */
	private static Element child(Element parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (name == null || name.equals(n.getLocalName()))) {
				return (Element) n;
			}
		}
		return null;
	}

	private static byte[] envelope(String body) {
		return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>" + body
				+ "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void log(String method, Map<String, String> params) {
		Map<String, String> shown = new LinkedHashMap<String, String>(params);
		shown.replaceAll((k, v) -> k.equals("Password") ? "***" : v);
		System.out.println("[datos] " + method + " " + shown);
	}

	// ---- push settings ----

	private void push(HttpExchange ex) throws IOException {
		Params form = new Params();
		for (String pair : new String(read(ex.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		JSONObject reply;
		try {
			JSONObject request = new JSONObject(form.get("post_data_string"));
			log("push " + request.optString("method"), Map.of("device_id", request.optString("device_id"),
					"league_id", request.optString("league_id"), "team_id", request.optString("team_id")));
			reply = ex.getRequestMethod().equals("POST") && form.get("data_type").equals("json") ? alerts(request)
					: Data.obj("error_type", "1", "message", "Petición no válida: se espera un POST con data_type=json.");
		} catch (JSONException e) {
			reply = Data.obj("error_type", "1", "message", "Petición no válida: los datos no son JSON.");
		}
		send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	private JSONObject alerts(JSONObject request) {
		String method = request.optString("method");
		if (!method.equals("save_settings") && !method.equals("fetch_settings")) {
			return Data.obj("error_type", "1", "message", "Método desconocido: " + method);
		}
		String key = request.optString("device_id") + "|" + request.optString("league_id") + "|" + request.optString("team_id");
		if (request.optString("device_id").isEmpty() || request.optString("league_id").isEmpty() || request.optString("team_id").isEmpty()) {
			return Data.obj("error_type", "1", "message", "Faltan el dispositivo, la liga o el equipo.");
		}
		if (method.equals("fetch_settings")) {
			JSONObject saved = alerts.get(key);
			if (saved == null) {
				saved = new JSONObject();
				for (String alert : ALERTS) {
					Data.put(saved, alert, "0");
				}
			}
			return Data.obj("error_type", "0", "settings", saved);
		}
		JSONObject settings = request.optJSONObject("settings");
		JSONObject kept = new JSONObject();
		for (String alert : ALERTS) {
			String value = settings == null ? "" : settings.optString(alert);
			if (!value.equals("1") && !value.equals("0")) {
				return Data.obj("error_type", "1", "message", "Faltan avisos por indicar (" + alert + ").");
			}
			Data.put(kept, alert, value);
		}
		alerts.put(key, kept);
		return Data.obj("error_type", "0", "message", "Tus avisos se han guardado correctamente.");
	}

	// ---- media ----

	private void media(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/media/".length());
		if (name.equals("live.m3u8")) {
			String clip = base + "/media/clip.mp4?q=";
			send(ex, 200, "application/vnd.apple.mpegurl", String.join("\n", "#EXTM3U", "#EXT-X-STREAM-INF:BANDWIDTH=400000",
					clip + "low", "#EXT-X-STREAM-INF:BANDWIDTH=800000", clip + "mid", "#EXT-X-STREAM-INF:BANDWIDTH=1600000",
					clip + "high", "").getBytes(StandardCharsets.UTF_8));
			return;
		}
		File file = new File(media, name);
		if (name.isEmpty() || name.contains("/") || name.contains("..") || !file.isFile()) {
			send(ex, 404, "text/plain; charset=utf-8", ("No existe " + name).getBytes(StandardCharsets.UTF_8));
			return;
		}
		String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
				: name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
		send(ex, 200, type, ex.getRequestMethod().equals("HEAD") ? new byte[0] : Files.readAllBytes(file.toPath()));
	}
}
