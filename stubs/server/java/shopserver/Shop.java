// State of the shop backend stand-in: seeded from stubs/server/seed.json, changed by the requests.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

public class Shop {
	public static final String UP = "http://www.mall.example/statics/uploads/";
	public static final String KEY = "YOUR_API_KEY";
	static final TimeZone TZ = TimeZone.getTimeZone("GMT+08:00");
	static final String[] LEVELS = { "热购新手", "热购小将", "热购中将", "热购上将", "热购大将", "热购统帅" };
	static final int[] LEVEL_AT = { 0, 500, 2000, 5000, 10000, 20000 };

	public static class User {
		public String uid, mobile, pw, username, img = "", city = "", ip = "", sharecode, yaoqing = "", inviter,
				qianming = "", email = "", qq = "", qqId = "", wxId = "", lastSign = "", device = "";
		public long money;
		public int score, jingyan, signDays;
		public final List<Addr> addrs = new ArrayList<>();
		public Addr virt;
		public final List<Object[]> accts = new ArrayList<>(), rewards = new ArrayList<>();
	}

	public static class Series {
		public String sid, title, title2, cate, xiangou, xsjx;
		public int money, price, limit, maxqishu;
		public List<String> pics = new ArrayList<>(), tuwen = new ArrayList<>();
	}

	public static class Period {
		public String id;
		public Series s;
		public int qishu, total, sold, quyu;
		public long created, fill, draw, counttime;
		public String win = "";
		public Buy winner;
		final List<Integer> pool = new ArrayList<>();
		public final List<Buy> buys = new ArrayList<>(), calc = new ArrayList<>();
	}

	public static class Buy {
		public User u;
		public Period p;
		public int n;
		public long time;
		public String ip;
		public final List<String> codes = new ArrayList<>();
	}

	public static class Order {
		public String id, status = "待发货";
		public Period p;
		public User u;
		public Addr addr;
		public boolean shaidan;
		public final List<String[]> events = new ArrayList<>();
	}

	public static class Sd {
		public String id, title, content;
		public User u;
		public Period p;
		public long time;
		public int zhan;
		public List<String> photos = new ArrayList<>();
		public final List<String[]> ping = new ArrayList<>();
	}

	public static class Addr {
		public String id, uid, sheng, shi, xian, jiedao, youbian = "", shouhuoren, mobile, tell = "", def = "N", time,
				qq = "";
	}

	public static class Packet {
		public String id, uid, name, des, give, full;
		public long begin, end;
		public boolean used;
	}

	public static class PayOrder {
		public String code, uid, money, kind;
		public boolean paid;
		public long time;
	}

	public final JsonObject cfg, seed;
	public final List<JsonObject> categories = new ArrayList<>();
	public final List<User> users = new ArrayList<>();
	public final List<Series> series = new ArrayList<>();
	public final List<Period> periods = new ArrayList<>();
	public final List<Buy> buys = new ArrayList<>();
	public final List<Order> orders = new ArrayList<>();
	public final List<Sd> sds = new ArrayList<>();
	public final List<Packet> packets = new ArrayList<>();
	public final Map<String, PayOrder> pays = new LinkedHashMap<>();
	public final Map<String, String> sms = new HashMap<>(), invites = new HashMap<>();
	public final Set<String> verified = new HashSet<>();
	public final Map<String, Integer> searches = new LinkedHashMap<>();
	public final Map<String, byte[]> uploads = new HashMap<>();
	public final Map<String, int[]> sizes = new HashMap<>();
	public final List<String[]> feedback = new ArrayList<>();
	public final List<Map<String, String>> logs = new ArrayList<>();
	public long drawDelayMs;
	final Random rnd = new Random(20240501);
	int seq = 1000;

	public Shop(Path seedFile) throws Exception {
		seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8))
				.getAsJsonObject();
		cfg = seed.getAsJsonObject("config");
		drawDelayMs = cfg.get("draw_delay").getAsLong() * 1000;
		for (JsonElement e : seed.getAsJsonArray("categories"))
			categories.add(e.getAsJsonObject());
		for (JsonElement e : seed.getAsJsonArray("goods")) {
			JsonObject o = e.getAsJsonObject();
			Series s = new Series();
			s.sid = s(o, "sid");
			s.title = s(o, "title");
			s.title2 = s(o, "title2");
			s.cate = s(o, "cate");
			s.xiangou = s(o, "xiangou");
			s.xsjx = s(o, "xsjx");
			s.money = o.get("money").getAsInt();
			s.price = o.get("price").getAsInt();
			s.limit = o.get("limit").getAsInt();
			s.maxqishu = o.get("maxqishu").getAsInt();
			pics(o.getAsJsonArray("pics"), s.pics);
			pics(o.getAsJsonArray("tuwen"), s.tuwen);
			series.add(s);
		}
		long now = now();
		List<JsonElement> seedBuys = new ArrayList<>();
		seed.getAsJsonArray("buys").forEach(seedBuys::add);
		// The seeded purchases are replayed through purchase(): from midnight two days ago at the same
		// clock times on every start (so the same draws), the last one 40 s before now (counting down).
		long[] times = new long[seedBuys.size()];
		Calendar day = Calendar.getInstance(TZ);
		day.setTimeInMillis(now);
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		day.add(Calendar.DAY_OF_MONTH, -2);
		long t = day.getTimeInMillis();
		for (int i = 0; i < times.length - 1; i++)
			times[i] = t += 120000 + rnd.nextInt(300000);
		times[times.length - 1] = now - 40000;
		t = day.getTimeInMillis();
		for (Series s : series)
			open(s, 1, t - 86400000L);
		for (JsonElement e : seed.getAsJsonArray("users")) {
			JsonObject o = e.getAsJsonObject();
			User u = new User();
			u.uid = s(o, "uid");
			u.mobile = s(o, "mobile");
			u.pw = md5(s(o, "password"));
			u.username = s(o, "username");
			u.img = "photo/" + u.uid + ".png";
			u.city = s(o, "city");
			u.ip = s(o, "ip");
			u.money = fen(s(o, "money"));
			u.score = o.get("score").getAsInt();
			u.jingyan = o.get("jingyan").getAsInt();
			u.sharecode = s(o, "sharecode");
			u.qianming = s(o, "qianming");
			u.email = s(o, "email");
			u.qq = s(o, "qq");
			if (o.has("inviter")) {
				u.inviter = s(o, "inviter");
				u.yaoqing = user(u.inviter).sharecode;
			}
			users.add(u);
		}
		Map<User, Long> spent = new HashMap<>();
		for (JsonElement e : seedBuys) {
			JsonArray a = e.getAsJsonArray();
			spent.merge(user(a.get(1).getAsString()), (long) a.get(2).getAsInt() * current(a.get(0).getAsString()).s.price * 100,
					Long::sum);
		}
		for (User u : users)
			if (spent.containsKey(u)) {
				u.money += spent.get(u);
				acct(u, 0, "1", yuan(spent.get(u)), "账户充值", t);
			}
		for (int i = 0; i < times.length; i++) {
			JsonArray a = seedBuys.get(i).getAsJsonArray();
			User u = user(a.get(1).getAsString());
			Period p = current(a.get(0).getAsString());
			spend(u, a.get(2).getAsInt() * p.s.price * 100L, 0, p, times[i]);
			purchase(u, p, a.get(2).getAsInt(), times[i], u.city + "(" + u.ip + ")");
			rebate(u, a.get(2).getAsInt() * p.s.price * 100L, times[i]);
		}
		for (JsonElement e : seed.getAsJsonArray("shipped")) {
			JsonArray a = e.getAsJsonArray();
			ship(order(period(a.get(0).getAsString(), a.get(1).getAsInt())), Math.min(now - 30000,
					period(a.get(0).getAsString(), a.get(1).getAsInt()).draw + 7200000));
		}
		for (JsonElement e : seed.getAsJsonArray("addresses")) {
			JsonObject o = e.getAsJsonObject();
			Addr d = addr(o);
			user(d.uid).addrs.add(d);
		}
		for (JsonElement e : seed.getAsJsonArray("virtual")) {
			Addr d = addr(e.getAsJsonObject());
			user(d.uid).virt = d;
		}
		for (JsonElement e : seed.getAsJsonArray("shaidan")) {
			JsonObject o = e.getAsJsonObject();
			Period p = period(s(o, "sid"), o.get("qishu").getAsInt());
			Order ord = order(p);
			if (ord.addr == null)
				ord.addr = ord.u.addrs.isEmpty() ? null : ord.u.addrs.get(0);
			ship(ord, Math.min(now - 20000, p.draw + 7200000));
			receive(ord, Math.min(now - 10000, p.draw + 86400000));
			List<String> photos = new ArrayList<>();
			o.getAsJsonArray("photos").forEach(x -> photos.add(x.getAsString()));
			Sd sd = share(ord, s(o, "title"), s(o, "content"), photos, Math.min(now - 5000, p.draw + 90000000));
			sd.zhan = o.get("zhan").getAsInt();
			for (JsonElement c : o.getAsJsonArray("ping")) {
				JsonArray a = c.getAsJsonArray();
				sd.ping.add(new String[] { id(), a.get(0).getAsString(), a.get(1).getAsString(),
						fmt(Math.min(now - 1000, sd.time + 3600000)) });
			}
		}
		for (JsonElement e : seed.getAsJsonArray("hongbao")) {
			JsonObject o = e.getAsJsonObject();
			Packet k = new Packet();
			k.id = id();
			k.uid = s(o, "uid");
			k.name = s(o, "name");
			k.des = s(o, "des");
			k.give = s(o, "give");
			k.full = s(o, "full");
			JsonArray d = o.getAsJsonArray("days");
			k.begin = now + d.get(0).getAsLong() * 86400000L;
			k.end = now + d.get(1).getAsLong() * 86400000L;
			k.used = o.has("used");
			packets.add(k);
		}
	}

	static void pics(JsonArray a, List<String> out) {
		for (JsonElement e : a)
			out.add(e.getAsJsonArray().get(0).getAsString());
	}

	Addr addr(JsonObject o) {
		Addr d = new Addr();
		d.id = id();
		d.uid = s(o, "uid");
		d.sheng = s(o, "sheng");
		d.shi = s(o, "shi");
		d.xian = s(o, "xian");
		d.jiedao = s(o, "jiedao");
		d.youbian = s(o, "youbian");
		d.shouhuoren = s(o, "shouhuoren");
		d.mobile = s(o, "mobile");
		d.def = o.has("def") ? s(o, "def") : "N";
		d.qq = s(o, "qq");
		d.time = fmt(now());
		return d;
	}

	public int[] size(String name) {
		int[] wh = sizes.get(name);
		if (wh == null) {
			for (JsonElement e : seed.getAsJsonArray("goods"))
				for (String k : new String[] { "pics", "tuwen" })
					for (JsonElement p : e.getAsJsonObject().getAsJsonArray(k))
						sizes.put(p.getAsJsonArray().get(0).getAsString(), new int[] {
								p.getAsJsonArray().get(1).getAsInt(), p.getAsJsonArray().get(2).getAsInt() });
			wh = sizes.get(name);
		}
		return wh;
	}

	static String s(JsonObject o, String k) {
		return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
	}

	public static long now() {
		return Instant.now().toEpochMilli();
	}

	public String id() {
		return String.valueOf(++seq);
	}

	public static String md5(String s) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
				b.append(String.format("%02x", x));
			return b.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static SimpleDateFormat df(String p) {
		SimpleDateFormat f = new SimpleDateFormat(p);
		f.setTimeZone(TZ);
		return f;
	}

	public static String fmt(long t) {
		return df("yyyy-MM-dd HH:mm:ss").format(new Date(t));
	}

	public static String fmtMs(long t) {
		return df("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(t));
	}

	public static String day(long t) {
		return df("yyyy-MM-dd").format(new Date(t));
	}

	/** A participation time as the number HHmmssSSS that the draw adds up. */
	public static long hms(long t) {
		return Long.parseLong(df("HHmmssSSS").format(new Date(t)));
	}

	public static long fen(String yuan) {
		try {
			return Math.round(Double.parseDouble(yuan.trim()) * 100);
		} catch (Exception e) {
			return -1;
		}
	}

	public static String yuan(long fen) {
		return String.format("%d.%02d", fen / 100, Math.abs(fen % 100));
	}

	public String level(int jingyan) {
		int i = LEVEL_AT.length - 1;
		while (jingyan < LEVEL_AT[i])
			i--;
		return LEVELS[i];
	}

	public User user(String uidOrMobile) {
		if (uidOrMobile == null || uidOrMobile.isEmpty())
			return null;
		for (User u : users)
			if (uidOrMobile.equals(u.uid) || uidOrMobile.equals(u.mobile))
				return u;
		return null;
	}

	public User bySharecode(String code) {
		for (User u : users)
			if (u.sharecode.equalsIgnoreCase(code))
				return u;
		return null;
	}

	public User register(String mobile, String password, String username, String sharecode) {
		User u = new User();
		u.uid = String.valueOf(10001 + users.size());
		while (user(u.uid) != null)
			u.uid = String.valueOf(Integer.parseInt(u.uid) + 1);
		u.mobile = mobile;
		u.pw = md5(password);
		u.username = username == null || username.isEmpty() ? mobile.substring(0, 3) + "****" + mobile.substring(7)
				: username;
		u.img = "photo/" + u.uid + ".png";
		u.sharecode = "RG" + u.uid;
		User inv = sharecode == null || sharecode.isEmpty() ? null : bySharecode(sharecode);
		if (inv != null) {
			u.inviter = inv.uid;
			u.yaoqing = inv.sharecode;
		}
		users.add(u);
		return u;
	}

	/** Takes the money and the points of a purchase and books them in the account lists. */
	public void spend(User u, long fen, int points, Period p, long t) {
		String what = "云购 第" + p.qishu + "期 " + p.s.title;
		u.money -= fen;
		if (fen > 0)
			acct(u, 0, "-1", yuan(fen), what, t);
		u.score -= points;
		if (points > 0)
			acct(u, 1, "-1", String.valueOf(points), what, t);
	}

	public void acct(User u, int kind, String type, String money, String content, long t) {
		u.accts.add(new Object[] { kind, type, money, content, fmt(t) });
	}

	public Period period(String id) {
		for (Period p : periods)
			if (p.id.equals(id))
				return p;
		return null;
	}

	public Period period(String sid, int qishu) {
		for (Period p : periods)
			if (p.s.sid.equals(sid) && p.qishu == qishu)
				return p;
		return null;
	}

	/** The newest period of a series: the one on sale, or the last one when all have been sold. */
	public Period current(String sid) {
		Period c = null;
		for (Period p : periods)
			if (p.s.sid.equals(sid) && (c == null || p.qishu > c.qishu))
				c = p;
		return c;
	}

	Period open(Series s, int qishu, long t) {
		Period p = new Period();
		p.id = id();
		p.s = s;
		p.qishu = qishu;
		p.total = s.money / s.price;
		p.created = t;
		for (int i = 0; i < p.total; i++)
			p.pool.add(10000001 + i);
		periods.add(p);
		return p;
	}

	public boolean drawn(Period p) {
		return p.fill > 0 && now() >= p.draw;
	}

	public int joined(User u, Period p) {
		int n = 0;
		for (Buy b : p.buys)
			if (b.u == u)
				n += b.n;
		return n;
	}

	/** Takes n places of the period, hands out n random codes, and draws the period when it fills. */
	public Buy purchase(User u, Period p, int n, long t, String ip) {
		Buy b = new Buy();
		b.u = u;
		b.p = p;
		b.n = n;
		b.time = t;
		b.ip = ip;
		List<Integer> got = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			int k = rnd.nextInt(p.pool.size()), last = p.pool.size() - 1;
			got.add(p.pool.get(k));
			p.pool.set(k, p.pool.get(last));
			p.pool.remove(last);
		}
		Collections.sort(got);
		for (int c : got)
			b.codes.add(String.valueOf(c));
		p.buys.add(b);
		buys.add(b);
		p.sold += n;
		u.jingyan += n * p.s.price;
		if (p.sold == p.total)
			fill(p, t);
		return b;
	}

	/**
	 * The draw: the sum of the last 100 participation times on the site (as HHmmssSSS) up to the one
	 * that filled the period, modulo the period's places, plus 10000001, is the lucky code.
	 */
	void fill(Period p, long t) {
		p.fill = t;
		for (int i = buys.size() - 1; i >= 0 && p.calc.size() < 100; i--)
			if (buys.get(i).time <= t)
				p.calc.add(buys.get(i));
		for (Buy b : p.calc)
			p.counttime += hms(b.time);
		p.quyu = (int) (p.counttime % p.total);
		p.win = String.valueOf(10000001 + p.quyu);
		for (Buy b : p.buys)
			if (b.codes.contains(p.win))
				p.winner = b;
		p.draw = t + drawDelayMs;
		if (!p.s.xsjx.isEmpty()) {
			Calendar c = Calendar.getInstance(TZ);
			c.setTimeInMillis(t);
			String[] hm = p.s.xsjx.split(":");
			c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
			c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
			if (c.getTimeInMillis() <= t)
				c.add(Calendar.DAY_OF_MONTH, 1);
			p.draw = c.getTimeInMillis();
		}
		Order o = new Order();
		o.id = id();
		o.p = p;
		o.u = p.winner.u;
		o.events.add(new String[] { "恭喜您获得该商品，请确认收货地址", fmt(p.draw) });
		orders.add(o);
		if (p.qishu < p.s.maxqishu)
			open(p.s, p.qishu + 1, t);
	}

	public Order order(Period p) {
		for (Order o : orders)
			if (o.p == p)
				return o;
		return null;
	}

	public Order order(String id) {
		for (Order o : orders)
			if (o.id.equals(id) && drawn(o.p))
				return o;
		return null;
	}

	public Addr defaultAddr(User u) {
		for (Addr d : u.addrs)
			if ("Y".equals(d.def))
				return d;
		return u.addrs.isEmpty() ? null : u.addrs.get(0);
	}

	/** The operator sends the prize to the winner's default address. */
	public boolean ship(Order o, long t) {
		if (o == null || !"待发货".equals(o.status))
			return false;
		if (o.addr == null)
			o.addr = defaultAddr(o.u);
		o.status = "已发货";
		o.events.add(new String[] { "您的商品已发货，快递单号：SF" + (100000000L + Long.parseLong(o.id) * 7919), fmt(t) });
		return true;
	}

	public void receive(Order o, long t) {
		o.status = "已收货";
		o.events.add(new String[] { "已确认收货，感谢您的支持", fmt(t) });
	}

	public Sd share(Order o, String title, String content, List<String> photos, long t) {
		Sd sd = new Sd();
		sd.id = id();
		sd.u = o.u;
		sd.p = o.p;
		sd.title = title;
		sd.content = content;
		sd.photos = photos;
		sd.time = t;
		o.shaidan = true;
		sds.add(0, sd);
		return sd;
	}

	public Sd sd(String id) {
		for (Sd x : sds)
			if (x.id.equals(id))
				return x;
		return null;
	}

	public String packetStatus(Packet k) {
		return k.used ? "已使用" : now() > k.end ? "已过期" : now() < k.begin ? "未生效" : "未使用";
	}

	public int rate() {
		return cfg.get("fufen_rate").getAsInt();
	}

	/** Pays the invite rebates (as points) to the buyer's inviters, three levels up. */
	public void rebate(User u, long costFen, long t) {
		User f = u;
		JsonArray rates = cfg.getAsJsonArray("share_rate");
		for (int lv = 0; lv < 3 && f.inviter != null; lv++) {
			User up = user(f.inviter);
			if (up == null)
				break;
			int pts = (int) (costFen * rates.get(lv).getAsInt() / 100 * rate() / 100);
			if (pts > 0) {
				up.score += pts;
				acct(up, 1, "1", String.valueOf(pts), "好友消费返利", t);
				up.rewards.add(new Object[] { u.mobile.substring(0, 3) + "****" + u.mobile.substring(7), fmt(t),
						"一二三".charAt(lv) + "级好友", String.valueOf(pts), yuan(costFen) });
			}
			f = up;
		}
	}

	public int fans(User u, int level) {
		List<User> lv = new ArrayList<>();
		lv.add(u);
		for (int i = 0; i < level; i++) {
			List<User> next = new ArrayList<>();
			for (User x : users)
				for (User y : lv)
					if (y.uid.equals(x.inviter))
						next.add(x);
			lv = next;
		}
		return lv.size();
	}
}
