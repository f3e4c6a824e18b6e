/*
 * Stand-in for the app's server, which can't be had: carries Backend's answers over http on
 * 127.0.0.1:80 and https on 127.0.0.1:443, answering /<prefix>/<group>/<name>.action by <name>
 * whatever the host, and serving the pictures (/img/...) and pages (/page/...) it hands out, and the
 * app's own pages (/hhb/mobileWeb/<name>.action).
 * main runs it by itself; tests call start() and the hooks below in their own JVM.
 *
 * System properties: backend.keystore (PKCS12 store with the TLS key, default target/backend.p12)
 * and backend.storepass (its password, default changeit).
 */
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class BackendServer {

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private static volatile Backend backend = new Backend();
	private static boolean started;
	private static volatile boolean down;
	private static byte[] picture;

	/** Runs the server until the process is stopped, printing each action and every SMS code. */
	public static void main(String[] args) throws Exception {
		start();
		System.out.println("[backend] listening on http://127.0.0.1:80 and https://127.0.0.1:443");
		new CountDownLatch(1).await();
	}

	/** Starts the server in this JVM on daemon threads; later calls do nothing. */
	public static synchronized void start() {
		if (started) {
			return;
		}
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
			startDaemon(http);
			startDaemon(https);
		} catch (Exception e) {
			throw new IllegalStateException("backend stand-in could not start", e);
		}
		started = true;
	}

	/** Test hook: the last SMS code sent to mobile for sendType type (1, 2 or 3), or null. */
	public static String lastCode(String mobile, int type) {
		return backend.lastCode(mobile, type);
	}

	/** Test hook: WeChat's word that this WeChat order is paid; false when there is no such order. */
	public static boolean markWxPaid(String outTradeNo) {
		return backend.markWxPaid(outTradeNo);
	}

	/** Test hook: the server's current app version and whether an update to it is forced (1) or not (0). */
	public static void setVersion(int version, int forceFlag) {
		backend.setVersion(version, forceFlag);
	}

	/** Test hook: back to the seed data (no users, orders or codes; version 1), and up. */
	public static void reset() {
		backend = new Backend();
		down = false;
	}

	/** Test hook: while down, every request is answered with status 500, as by a failing server. */
	public static void setDown(boolean isDown) {
		down = isDown;
	}

	private static void startDaemon(final HttpServer server) throws InterruptedException {
		server.createContext("/", BackendServer::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend-stand-in");
			t.setDaemon(true);
			return t;
		}));
		// The server's dispatcher thread takes its daemon flag from the thread that starts it.
		Thread starter = new Thread(server::start);
		starter.setDaemon(true);
		starter.start();
		starter.join();
	}

	private static SSLContext sslContext() throws Exception {
		char[] password = System.getProperty("backend.storepass", "changeit").toCharArray();
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/backend.p12"))) {
			store.load(in, password);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), null, null);
		return context;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Backend state = backend;
			if (down) {
				send(exchange, 500, "text/plain; charset=utf-8", "down".getBytes(StandardCharsets.UTF_8));
				return;
			}
			if (path.startsWith("/img/")) {
				send(exchange, 200, "image/png", picture());
				return;
			}
			String pageKey = path.startsWith("/page/") && path.endsWith(".html") ? path.substring(6, path.length() - 5)
					: path.startsWith("/hhb/mobileWeb/") && path.endsWith(".action") ? path.substring(15, path.length() - 7)
					: null;
			if (pageKey != null) {
				String[] page = state.page(pageKey);
				if (page != null) {
					String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[0]
							+ "</title></head><body><h1>" + page[0] + "</h1><p>" + page[1] + "</p></body></html>";
					send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
					return;
				}
			}
			if (path.endsWith(".action")) {
				String name = path.substring(path.lastIndexOf('/') + 1, path.length() - ".action".length());
				Map<String, String> params = new LinkedHashMap<>();
				parseForm(exchange.getRequestURI().getRawQuery(), params);
				parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
				System.out.println("[backend] " + exchange.getRequestMethod() + " " + name + " " + params);
				Map<String, Object> answer = state.answer(name, params);
				if (answer != null) {
					send(exchange, 200, "application/json; charset=utf-8",
							GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
					return;
				}
			}
			System.out.println("[backend] not found: " + path);
			send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	private static void parseForm(String form, Map<String, String> params) throws IOException {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) != -1) {
			buf.write(chunk, 0, n);
		}
		return buf.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The one picture behind every image URL handed out: a small square of one colour. */
	private static synchronized byte[] picture() throws IOException {
		if (picture == null) {
			BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 64; x++) {
				for (int y = 0; y < 64; y++) {
					image.setRGB(x, y, 0x3F9AE0);
				}
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			picture = png.toByteArray();
		}
		return picture;
	}
}
