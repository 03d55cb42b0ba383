// Stand-in for the shop's backend and the pay servers: one HTTP server on 127.0.0.1 that the JVM's
// proxy settings (http.proxyHost/http.proxyPort) send the app's plain-HTTP requests to. It dispatches
// on the host of the request (absolute URI or Host header) and the path.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class ShopServer {
	public static final String APK_URL = "http://www.mall.example/statics/app/regou123.apk";
	static final Set<String> SHOP_HOSTS = new HashSet<>(Arrays.asList("api.shop.example", "app.shop.example",
			"app.shopping.example"));
	static final Set<String> IMAGE_HOSTS = new HashSet<>(Arrays.asList("www.mall.example", "www.shop.example"));
	static final String LOG_HOST = "203.0.113.104";
	/**
	 * Billing stand-in hosts: the pay SDK's (com.fentenix.net.NetConnector) and any host not named
	 * above, such as the card-pay plugin's server. They answer unpaid.
	 */
	static final Set<String> PAY_HOSTS = new HashSet<>(Arrays.asList("pay.payservice.example",
			"pay-backup.mirror.example", "203.0.113.10", "onepay.payservice.example"));
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static HttpServer http;
	static volatile Shop shop;
	static byte[] apk;
	static final Map<String, byte[]> images = new HashMap<>();

	/** Starts the server once (later calls return the same port) and returns its port. */
	public static synchronized int start() {
		if (http == null)
			try {
				System.setProperty("java.awt.headless", "true");
				reset();
				http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 50);
				http.createContext("/", ShopServer::handle);
				http.setExecutor(Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "shop-server");
					t.setDaemon(true);
					return t;
				}));
				http.start();
				System.out.println("[shop-server] listening on 127.0.0.1:" + port());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		return port();
	}

	public static int port() {
		return http.getAddress().getPort();
	}

	/** Loads the seed again: the state of a fresh server. */
	public static synchronized void reset() throws Exception {
		shop = new Shop(Paths.get(System.getProperty("shopserver.seed", "stubs/server/seed.json")));
	}

	public static Shop shop() {
		return shop;
	}

	/** The last SMS code the server made for a mobile number (none is sent; it is printed to the log). */
	public static String smsCode(String mobile) {
		synchronized (shop) {
			return shop.sms.get(mobile);
		}
	}

	/** The newest pay order's code (WeChat, third-party or iappay). */
	public static String lastPayCode() {
		synchronized (shop) {
			String c = null;
			for (String k : shop.pays.keySet())
				c = k;
			return c;
		}
	}

	/** A test's own call: marks a pay order paid and credits its amount to the payer's balance. */
	public static boolean setPaid(String code) {
		synchronized (shop) {
			Shop.PayOrder o = shop.pays.get(code);
			if (o == null || o.paid)
				return false;
			o.paid = true;
			Shop.User u = shop.user(o.uid);
			if (u != null) {
				u.money += Shop.fen(o.money);
				shop.acct(u, 0, "1", o.money, "账户充值", Shop.now());
			}
			return true;
		}
	}

	/** How long a filled period counts down before its draw (the seed says 180 s). */
	public static void setDrawDelay(long ms) {
		synchronized (shop) {
			shop.drawDelayMs = ms;
		}
	}

	/** The operator ships a won prize (to the winner's default address). */
	public static boolean ship(String orderId) {
		synchronized (shop) {
			return shop.ship(shop.order(orderId), Shop.now());
		}
	}

	public static void main(String[] args) throws Exception {
		start();
		Thread.currentThread().join();
	}

	static void handle(HttpExchange x) throws IOException {
		try {
			URI uri = x.getRequestURI();
			String host = uri.getHost() != null ? uri.getHost() : x.getRequestHeaders().getFirst("Host");
			host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase();
			String path = uri.getRawPath(), method = x.getRequestMethod();
			byte[] body = x.getRequestBody().readAllBytes();
			Map<String, String> p = new LinkedHashMap<>();
			Map<String, byte[]> files = new LinkedHashMap<>();
			form(uri.getRawQuery(), p);
			String type = x.getRequestHeaders().getFirst("Content-Type");
			Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
			if (b.find())
				multipart(body, b.group(1), p, files);
			else if (!PAY_HOSTS.contains(host))
				form(new String(body, StandardCharsets.UTF_8), p);
			if (System.getProperty("shopserver.verbose") != null)
				System.out.println("[shop-server] " + method + " " + host + path + " " + p.keySet());
			if (path.endsWith(".apk")) {
				send(x, 200, "application/vnd.android.package-archive", apk());
			} else if (path.startsWith("/statics/") || path.matches(".*\\.(png|jpe?g|gif)$")) {
				String name = path.startsWith("/statics/uploads/") ? path.substring(17) : path.substring(1);
				send(x, 200, "image/png", image(URLDecoder.decode(name, "UTF-8")));
			} else if (SHOP_HOSTS.contains(host)) {
				Object r;
				synchronized (shop) {
					r = page(path, p, x.getRemoteAddress().getAddress().getHostAddress());
					if (r == null)
						r = new Api(shop, p, files, x.getRemoteAddress().getAddress().getHostAddress()).call(path
								.replaceAll("/+$", ""));
				}
				if (r == null)
					send(x, 404, "text/plain", "not found".getBytes());
				else if (r instanceof String)
					send(x, 200, "text/html; charset=utf-8", ((String) r).getBytes(StandardCharsets.UTF_8));
				else
					send(x, 200, "application/json; charset=utf-8", GSON.toJson(r).getBytes(StandardCharsets.UTF_8));
			} else if (host.equals(LOG_HOST)) {
				String r;
				synchronized (shop) {
					shop.logs.add(p);
					r = GSON.toJson(p);
				}
				send(x, 200, "application/json; charset=utf-8", r.getBytes(StandardCharsets.UTF_8));
			} else if (IMAGE_HOSTS.contains(host)) {
				send(x, 200, "text/plain", "ok".getBytes());
			} else if (path.startsWith("/plugin/")) {
				Object r;
				synchronized (shop) {
					r = plugin(host, path, p, files);
				}
				send(x, 200, r instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8",
						(r instanceof String ? (String) r : GSON.toJson(r)).getBytes(StandardCharsets.UTF_8));
			} else {
				if (!PAY_HOSTS.contains(host))
					System.out.println("[shop-server] billing stand-in answers unknown host " + host + path);
				send(x, 200, method.equals("GET") ? "text/html; charset=utf-8" : "application/json; charset=utf-8",
						payHost(host, method, path, body).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Throwable e) {
			e.printStackTrace();
			send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/**
	 * The pay hosts' answer: not paid. GET (a pay page in a WebView) gets a page saying so; a POST gets
	 * the pay SDK's error-only reply (RetCode ORDER_PENDING), which its NetConnector reports as a failure.
	 */
	static String payHost(String host, String method, String path, byte[] body) {
		if (method.equals("GET"))
			return html("支付", "<p>订单未支付</p>");
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("RetCode", 6251);
		m.put("ErrMsg", "订单未支付");
		m.put("respCode", "1");
		m.put("respMsg", "订单未支付");
		return GSON.toJson(m);
	}

	/**
	 * The card-pay plugin's server: /plugin/pay opens an order (unpaid) and gives its pay page, /plugin/query tells the
	 * order's state, /plugin/quit ends the session, /plugin/upload keeps the page's file and names it.
	 */
	static Object plugin(String host, String path, Map<String, String> p, Map<String, byte[]> files) {
		if (path.equals("/plugin/upload")) {
			if (files.isEmpty())
				return Api.m("errCode", "1003", "errMsg", "未收到文件");
			String name = "plugin/" + shop.id();
			shop.uploads.put(name, files.values().iterator().next());
			return Api.m("errCode", "0000", "errMsg", "上传成功", "fileName", name);
		}
		Shop.PayOrder o = shop.pays.get(p.getOrDefault("orderId", ""));
		if (path.equals("/plugin/pay")) {
			if (p.getOrDefault("orderId", "").isEmpty())
				return Api.m("errCode", "1001", "errMsg", "订单号不能为空");
			if (o == null) {
				o = new Shop.PayOrder();
				o.code = p.get("orderId");
				o.kind = "CARD";
				o.time = Shop.now();
				shop.pays.put(o.code, o);
			}
			return Api.m("errCode", "0000", "errMsg", "", "payUrl", "http://" + host + "/plugin/page?orderId=" + o.code);
		}
		if (path.equals("/plugin/quit"))
			return Api.m("errCode", "0000", "errMsg", "会话已结束");
		if (o == null)
			return Api.m("errCode", "1002", "errMsg", "订单不存在");
		if (path.equals("/plugin/page"))
			return html("银行卡支付", "<p>订单号：" + o.code + "</p><p>" + (o.paid ? "支付成功" : "订单未支付") + "</p>");
		return Api.m("errCode", "0000", "errMsg", "", "orderId", o.code, "respCode", o.paid ? "00" : "01", "respMsg",
				o.paid ? "支付成功" : "订单未支付");
	}

	/** The shop hosts' web pages: the third-party cashier (unpaid), the invite link, promo pages. */
	static String page(String path, Map<String, String> p, String ip) {
		if (path.equals("/pay/cashier")) {
			Shop.PayOrder o = shop.pays.get(p.getOrDefault("code", ""));
			return o == null ? html("收银台", "<p>订单不存在</p>") : html("收银台", "<p>订单号：" + o.code + "</p><p>金额：￥"
					+ o.money + "</p><p>" + (o.paid ? "付款成功" : "等待付款") + "</p>");
		}
		if (path.equals("/invite")) {
			String code = p.getOrDefault("code", "");
			Shop.User u = shop.bySharecode(code);
			if (u != null)
				shop.invites.put(ip, u.sharecode);
			return html("邀请", "<p>" + (u == null ? "邀请码无效" : u.username + "邀请您加入热购，邀请码：" + u.sharecode) + "</p>");
		}
		if (path.startsWith("/goods/") && path.endsWith(".html")) {
			Shop.Period x = shop.period(path.substring(7, path.length() - 5));
			return x == null ? null : html(x.s.title, "<p>第" + x.qishu + "期 " + x.s.title + "</p><p>" + x.s.title2
					+ "</p>");
		}
		if (path.startsWith("/huodong/"))
			return html("活动", "<p>新用户注册即送红包</p>");
		return null;
	}

	static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body
				+ "</body></html>";
	}

	static void send(HttpExchange x, int code, String type, byte[] data) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		if (!type.startsWith("image"))
			x.getResponseHeaders().set("Cache-Control", "no-cache");
		x.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
		try (OutputStream o = x.getResponseBody()) {
			o.write(data);
		}
	}

	static void form(String s, Map<String, String> p) {
		if (s == null || s.isEmpty())
			return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0)
				p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i
						+ 1), StandardCharsets.UTF_8));
		}
	}

	static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split(Pattern.quote("--" + boundary))) {
			int h = part.indexOf("\r\n\r\n");
			Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
			if (!n.find())
				continue;
			String data = part.substring(h + 4);
			if (data.endsWith("\r\n"))
				data = data.substring(0, data.length() - 2);
			byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
			if (part.substring(0, h).contains("filename="))
				files.put(n.group(1), bytes);
			else
				p.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
		}
	}

	static int[] defaultSize(String name) {
		return name.startsWith("photo/") ? new int[] { 120, 120 } : name.startsWith("banner/") ? new int[] { 640,
				260 } : name.startsWith("cate/") ? new int[] { 96, 96 } : name.startsWith("huodong/") ? new int[] {
						640, 180 } : new int[] { 300, 300 };
	}

	/** An uploaded image as it was sent, or a plain placeholder PNG made for the name. */
	static byte[] image(String name) throws IOException {
		int[] wh;
		synchronized (shop) {
			if (shop.uploads.containsKey(name))
				return shop.uploads.get(name);
			wh = shop.size(name) == null ? defaultSize(name) : shop.size(name);
		}
		synchronized (images) {
			byte[] b = images.get(name);
			if (b == null) {
				BufferedImage img = new BufferedImage(wh[0], wh[1], BufferedImage.TYPE_INT_RGB);
				Graphics2D g = img.createGraphics();
				int c = name.hashCode();
				Color bg = new Color(150 + (c & 0x5f), 150 + (c >> 8 & 0x5f), 150 + (c >> 16 & 0x5f));
				g.setColor(bg);
				g.fillRect(0, 0, wh[0], wh[1]);
				g.setColor(bg.darker());
				g.drawRect(0, 0, wh[0] - 1, wh[1] - 1);
				g.drawLine(0, 0, wh[0], wh[1]);
				g.drawLine(0, wh[1], wh[0], 0);
				g.dispose();
				ByteArrayOutputStream o = new ByteArrayOutputStream();
				ImageIO.write(img, "png", o);
				images.put(name, b = o.toByteArray());
			}
			return b;
		}
	}

	/** The update package that Upversion offers (filelen is its size). */
	static synchronized byte[] apk() {
		if (apk == null)
			try {
				ByteArrayOutputStream o = new ByteArrayOutputStream();
				try (ZipOutputStream z = new ZipOutputStream(o)) {
					z.putNextEntry(new ZipEntry("assets/upgrade.txt"));
					z.write(("regou123 upgrade placeholder, version " + shop.cfg.get("version").getAsString())
							.getBytes(StandardCharsets.UTF_8));
				}
				apk = o.toByteArray();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		return apk;
	}
}
