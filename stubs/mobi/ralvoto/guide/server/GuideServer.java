/*
 * Stand-in for the guide server (GuideConstants.FETCH_RALVOTO_GUIDE), which cannot be reached here:
 * a small HTTP server that answers the guide request, icons, detail images and APK downloads from
 * a data folder. The app reaches it through http.proxyHost/http.proxyPort, so it also answers
 * proxy-form requests (absolute request URI).
 *
 * Data folder: one folder per app, named by its package, holding app.properties (title, info,
 * rate, version, and for an app that can be the current one: depends and options, comma-separated
 * packages), icon.png, detail.png and app.apk. Each file is served as /files/<package>/<name>.
 */
package mobi.ralvoto.guide.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Properties;

public final class GuideServer implements HttpHandler {
	private static final String GUIDE_PATH = "/index.php/tools/fetch_app_guide.php";
	private static final String FILES_PATH = "/files/";
	private final File dataDir;
	private final HttpServer server;

	private GuideServer(File dataDir, HttpServer server) {
		this.dataDir = dataDir;
		this.server = server;
	}

	public static GuideServer start(File dataDir, int port) {
		HttpServer http;
		try {
			http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		GuideServer guideServer = new GuideServer(dataDir, http);
		http.createContext("/", guideServer);
		http.start();
		return guideServer;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
		byte[] body = null;
		String type = "application/octet-stream";
		if (GUIDE_PATH.equals(path)) {
			String guide = guide(param(exchange.getRequestURI().getRawQuery(), "packName"), base);
			body = guide == null ? null : guide.getBytes("UTF-8");
			type = "application/json; charset=utf-8";
		} else if (path.startsWith(FILES_PATH)) {
			String[] parts = path.substring(FILES_PATH.length()).split("/");
			if (parts.length == 2 && !parts[0].startsWith(".") && parts[1].matches("icon\\.png|detail\\.png|app\\.apk")) {
				File file = new File(new File(dataDir, parts[0]), parts[1]);
				body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
				type = parts[1].endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png";
			}
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}

	private static String param(String query, String name) throws IOException {
		for (String pair : (query == null ? "" : query).split("&")) {
			if (pair.startsWith(name + "=")) {
				return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
			}
		}
		return null;
	}

	/**
	 * {"curr_app": app, "depends": [app...], "options": [app...]} for the requesting package, or
	 * null when the data folder does not know it.
	 */
	private String guide(String packName, String base) throws IOException {
		Properties current = properties(packName);
		if (current == null) {
			return null;
		}
		return "{\"curr_app\":" + app(packName, base) + ",\"depends\":[" + apps(current.getProperty("depends", ""), base)
				+ "],\"options\":[" + apps(current.getProperty("options", ""), base) + "]}";
	}

	private String apps(String packages, String base) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (String pkg : packages.split(",")) {
			String app = app(pkg.trim(), base);
			if (app != null) {
				sb.append(sb.length() > 0 ? "," : "").append(app);
			}
		}
		return sb.toString();
	}

	private String app(String pkg, String base) throws IOException {
		Properties props = properties(pkg);
		if (props == null) {
			return null;
		}
		String files = base + FILES_PATH + pkg + "/";
		return "{\"package\":" + quote(pkg) + ",\"title\":" + quote(props.getProperty("title", pkg))
				+ ",\"info\":" + quote(props.getProperty("info", "")) + ",\"rate\":" + quote(props.getProperty("rate", "0"))
				+ ",\"version\":" + Integer.parseInt(props.getProperty("version", "0").trim())
				+ ",\"size\":" + quote(String.valueOf(new File(new File(dataDir, pkg), "app.apk").length()))
				+ ",\"icon\":" + quote(files + "icon.png") + ",\"detail\":" + quote(files + "detail.png")
				+ ",\"apk\":" + quote(files + "app.apk") + "}";
	}

	private Properties properties(String pkg) throws IOException {
		File file = new File(new File(dataDir, pkg == null ? "" : pkg), "app.properties");
		if (pkg == null || pkg.isEmpty() || pkg.startsWith(".") || !file.isFile()) {
			return null;
		}
		Properties props = new Properties();
		InputStream in = new FileInputStream(file);
		try {
			props.load(in);
		} finally {
			in.close();
		}
		return props;
	}

	private static String quote(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.append('"').toString();
	}
}
