package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.belnolia.HappyKTVMobile.MD5;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * Stand-in for the app's servers, which can't be had here: the shop (m.songshop.example), the
 * trade server (m.shop-host.example) and the app's own server (m.singalong.example) as one local
 * HTTP server. The app keeps its URLs; start() points http.proxyHost/http.proxyPort at this server.
 * Not part of the app: tests and the start use it. Its data are read from a folder (stubs/data).
 */
public class StubServer {
	/** {"products":[{"id","name","func","price","type"},...]} */
	public JSONObject products;
	/** KKE accounts: user id to the MD5 of the password. */
	public JSONObject accounts;
	/** Messages queued per device: uuid to an array, oldest first. */
	public JSONObject messages;
	/** Weibo ids bound to devices: "type:wbid" to the uuids. */
	public HashMap<String, JSONArray> binds = new HashMap<String, JSONArray>();
	private HttpServer server;

	public StubServer(File dataDir) throws Exception {
		products = read(new File(dataDir, "products.json"));
		accounts = read(new File(dataDir, "accounts.json"));
		messages = read(new File(dataDir, "messages.json"));
	}

	private static JSONObject read(File file) throws Exception {
		return new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
	}

	/** Starts on a free loopback port and sends the app's HTTP requests to it. */
	public void start() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			try {
				answer(exchange);
			} catch (Exception e) {
				e.printStackTrace();
				exchange.sendResponseHeaders(500, -1);
			}
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws Exception {
		URI uri = exchange.getRequestURI();
		HashMap<String, String> form = form(exchange.getRequestBody());
		String body;
		switch (uri.getHost() + uri.getPath()) {
		case "m.songshop.example/shop/products.php":
			JSONArray list = new JSONArray();
			JSONArray all = products.getJSONArray("products");
			for (int i = 0; i < all.length(); ++i)
				if (all.getJSONObject(i).optString("type").equals(form.get("type")))
					list.put(all.getJSONObject(i));
			body = new JSONObject().put("products", list).toString();
			break;
		case "m.shop-host.example/alipay/trade.php":
			String order = String.format("partner=\"stub\"&out_trade_no=\"%s-%s-%s-%d\"&subject=\"%s\"&notify_url=\"http://m.shop-host.example/alipay/notify.php\"",
					form.get("devid"), form.get("usrid"), form.get("propid"), System.currentTimeMillis(), form.get("propid"));
			body = new JSONObject().put("url", order).toString();
			break;
		case "m.singalong.example/app/devinfo.php":
			String userid = form.get("userid");
			if (accounts.optString(userid).length() > 0 && accounts.optString(userid).equals(form.get("upass")))
				body = MD5.md5string(form.get("uuid") + ":" + userid) + "-" + form.get("time");
			else
				body = "0";
			break;
		case "m.singalong.example/app/verifybind.php":
			String wbid = form.get("type") + ":" + form.get("wbid");
			JSONArray devices = binds.containsKey(wbid) ? binds.get(wbid) : new JSONArray();
			int reg;
			if (devices.toString().contains("\"" + form.get("uuid") + "\""))
				reg = 2;
			else if (devices.length() >= 3)
				reg = 3;
			else {
				binds.put(wbid, devices.put(form.get("uuid")));
				reg = 1;
			}
			body = new JSONObject().put("reg", reg).toString();
			break;
		case "m.singalong.example/app/getmsg.php":
			JSONArray queue = messages.optJSONArray(form.get("uuid"));
			String msg = "";
			if (queue != null && queue.length() > 0)
				msg = (String) queue.remove(0);
			body = new JSONObject().put("msg", msg).toString();
			break;
		default:
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		byte[] bytes = body.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static HashMap<String, String> form(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		HashMap<String, String> form = new HashMap<String, String>();
		for (String pair : bytes.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return form;
	}
}
