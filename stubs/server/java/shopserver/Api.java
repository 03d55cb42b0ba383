// The shop's endpoints (api.shop.example, app.shop.example, app.shopping.example): every answer is
// computed from the Shop state and the request, in the JSON shapes the app parses.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import shopserver.Shop.Addr;
import shopserver.Shop.Buy;
import shopserver.Shop.Order;
import shopserver.Shop.Packet;
import shopserver.Shop.PayOrder;
import shopserver.Shop.Period;
import shopserver.Shop.Sd;
import shopserver.Shop.User;

class Api {
	static final int PAGE = 10;
	final Shop s;
	final Map<String, String> p;
	final Map<String, byte[]> files;
	final String ip;

	Api(Shop s, Map<String, String> p, Map<String, byte[]> files, String ip) {
		this.s = s;
		this.p = p;
		this.files = files;
		this.ip = ip;
	}

	static Map<String, Object> m(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			m.put((String) kv[i], v == null || v instanceof Map || v instanceof List || v instanceof Boolean ? v
					: v.toString());
		}
		return m;
	}

	static Map<String, Object> ok(String msg, Object... kv) {
		Map<String, Object> m = m("respCode", "0", "respMsg", msg);
		m.putAll(m(kv));
		return m;
	}

	static Map<String, Object> err(String code, String msg) {
		return m("respCode", code, "respMsg", msg);
	}

	String p(String k) {
		String v = p.get(k);
		return v == null ? "" : v.trim();
	}

	int page() {
		try {
			return Math.max(1, Integer.parseInt(p("page")));
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	static <T> List<T> page(List<T> all, int page) {
		int from = Math.min(all.size(), (page - 1) * PAGE);
		return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
	}

	/** The user of a signed request: sign = md5(time + apiKey + uid), uid being the uid or mobile. */
	User signed() {
		return Shop.md5(p("time") + Shop.KEY + p("uid")).equals(p("sign")) ? s.user(p("uid")) : null;
	}

	static String abs(String name) {
		return Shop.UP + name;
	}

	static boolean mobile(String m) {
		return m.matches("1\\d{10}");
	}

	Object call(String path) {
		switch (path) {
		case "/Index/Upversion":
			return m("version", s.cfg.get("version").getAsString(), "force", s.cfg.get("force").getAsString(),
					"feature", s.cfg.get("feature").getAsString(), "apkurl", ShopServer.APK_URL, "filelen",
					ShopServer.apk().length);
		case "/Index/Shouye":
			return home();
		case "/Index/Shouye/Ten":
			return ok("", "shop_list", open(x -> x.s.price == 10, "renqi"));
		case "/Index/Limitgo":
			return ok("", "shop_list", open(x -> "1".equals(x.s.xiangou), "renqi"));
		case "/Index/Shouye/XS":
			return ok("", "shop_list", open(x -> !x.s.xsjx.isEmpty(), "renqi"));
		case "/api.php":
			return ok("", "sharecode", s.invites.getOrDefault(ip, ""));
		case "/Index/Shoplist/Category":
			return ok("", "cate_date", s.categories.stream().map(c -> m("name", Shop.s(c, "name"), "img",
					abs(Shop.s(c, "img")))).collect(Collectors.toList()));
		case "/Index/Shoplist/Hotso":
			return ok("", "word", hot());
		case "/Index/Shoplist":
		case "/Index/Shoplist/search":
			return shopList(path.endsWith("search"));
		case "/Index/Zuixin": {
			List<Period> done = s.periods.stream().filter(x -> x.fill > 0).sorted(Comparator.comparingLong(
					(Period x) -> x.fill).reversed()).collect(Collectors.toList());
			return ok("", "add_data", page(done, page()).stream().map(this::lottery).collect(Collectors.toList()));
		}
		case "/Index/ShopDetail":
			return detail();
		case "/Index/ShopDetail/Golist": {
			Period x = s.period(p("sid"), toInt(p("qishu")));
			return x == null ? err("1", "商品不存在") : ok("", "golist", golist(x, page()));
		}
		case "/Index/ShopDetail/Tuwen": {
			Period x = s.period(p("gid"));
			return x == null ? err("1", "商品不存在") : ok("", "golist", x.s.tuwen.stream().map(n -> m("pic_url",
					abs(n), "width", s.size(n)[0], "heights", s.size(n)[1], "height", s.size(n)[1])).collect(
							Collectors.toList()));
		}
		case "/Index/ShopDetail/Chakanjisuan": {
			Period x = s.period(p("gid"));
			if (x == null || !s.drawn(x))
				return err("1", "尚未揭晓");
			return ok("", "jisuan", m("q_counttime", x.counttime, "zongrenshu", x.total, "quyu", x.quyu,
					"q_user_code", x.win), "code", x.calc.stream().map(b -> m("time", Shop.fmtMs(b.time),
							"time_add", Shop.hms(b.time), "username", b.u.username, "shopname", b.p.s.title,
							"shopqishu", b.p.qishu)).collect(Collectors.toList()));
		}
		case "/Index/ShopDetail/checkcode": {
			Period x = s.period(p("shopid"));
			User u = s.user(p("uid"));
			if (x == null || u == null)
				return err("1", "参数错误");
			List<String> codes = new ArrayList<>();
			x.buys.stream().filter(b -> b.u == u).forEach(b -> codes.addAll(b.codes));
			return ok("", "gonumber", codes.size(), "code", codes);
		}
		case "/Index/Go/limitGo": {
			User u = signed();
			Period x = s.period(p("gid"));
			if (u == null)
				return err("-1", "登录异常请重新登录");
			if (x == null || x.fill > 0)
				return err("1", "本期已满员");
			if ("1".equals(x.s.xiangou) && s.joined(u, x) >= x.s.limit)
				return err("1", "该商品您已超过购买上限");
			return ok("", "xiangou", x.s.limit, "u_go", s.joined(u, x));
		}
		case "/Index/Go/Cart":
			return cart();
		case "/Index/Chongzhi":
			return ok("", "jspd_data", m("pay_key", list(s.cfg.getAsJsonArray("pay_key")), "fufen_rate", s.rate()));
		case "/Index/Go/jiesuan_panduan": {
			User u = signed();
			return u == null ? err("-1", "登录异常请重新登录") : ok("", "jspd_data", m("pay_key", list(s.cfg
					.getAsJsonArray("pay_key")), "fufen_rate", s.rate(), "money", Shop.yuan(u.money), "score",
					u.score));
		}
		case "/Index/Go/paysubmit":
			return paysubmit();
		case "/Index/Go/payinfo": {
			User u = signed();
			return u == null ? err("-1", "登录异常请重新登录") : login(u, "");
		}
		case "/User/Huodong/hongbao": {
			User u = signed();
			if (u == null)
				return err("-1", "登录异常请重新登录");
			List<Object> l = s.packets.stream().filter(k -> k.uid.equals(u.uid)).map(k -> m("id", k.id, "name",
					k.name, "des", k.des, "give", k.give, "full", k.full, "status", s.packetStatus(k), "begintime",
					Shop.day(k.begin).replace('-', '.'), "endtime", "-" + Shop.day(k.end).replace('-', '.'), "isin",
					true)).collect(Collectors.toList());
			return ok(l.isEmpty() ? "暂无红包" : "", "hongbao", l);
		}
		case "/User/WXPay/weixinpay":
		case "/User/SanfangPay/toclient":
		case "/User/Iappay/androidpay":
			return payOrder(path);
		case "/User/WXPay/payresult": {
			PayOrder o = s.pays.get(p("code"));
			if (o == null)
				return err("1", "订单不存在");
			return ok(o.paid ? "付款成功" : "尚未付款", "code", o.code, "money", o.money);
		}
		case "/User/Login":
			return doLogin();
		case "/User/MobileVerify": {
			String mb = p("mobile");
			if (!mobile(mb))
				return err("1", "手机号码格式不正确");
			String code = String.format("%06d", new Random().nextInt(1000000));
			s.sms.put(mb, code);
			System.out.println("[shop-server] SMS to " + mb + ": 验证码:" + code);
			return ok("验证码已发送");
		}
		case "/User/Zhuce/yanzhen":
			if (s.user(p("mobile")) != null)
				return err("2", "该手机号已注册");
			return verify();
		case "/User/Setting/DuanxinVerify":
			return verify();
		case "/User/Zhuce":
			return register("");
		case "/User/Setting/ResetPassword": {
			User u = s.user(p("mobile"));
			if (u == null || signed() != u)
				return err("1", "该手机号未注册");
			if (!s.verified.contains(u.mobile))
				return err("1", "请先验证手机号");
			if (p("password").length() < 6)
				return err("1", "密码至少六位");
			u.pw = Shop.md5(p("password"));
			s.verified.remove(u.mobile);
			return ok("密码修改成功");
		}
		case "/User/Band": {
			User u = bound();
			return u == null ? err("1", "未绑定") : login(u, "登录成功");
		}
		case "/User/Band/check_reg": {
			User u = s.user(p("mobile"));
			if (!mobile(p("mobile")))
				return err("3", "手机号码格式不正确");
			if (u == null)
				return err("1", "新用户");
			if (!p("qq_id").isEmpty() && !u.qqId.isEmpty() || !p("wx_id").isEmpty() && !u.wxId.isEmpty())
				return err("2", "此号码已绑定过");
			return ok("已注册");
		}
		case "/User/Band/login": {
			User u = s.user(p("uid").isEmpty() ? p("mobile") : p("uid"));
			if (u == null || !(p.containsKey("password") ? Shop.md5(p("password")).equals(u.pw) : Shop.md5(p("time")
					+ u.pw + u.mobile).equals(p("sign"))))
				return err("1", "密码错误");
			bind(u);
			return login(u, "登录成功");
		}
		case "/User/Band/reg":
			return register(p("username"));
		case "/User/Index":
		case "/User/Setting": {
			User u = signed();
			return u == null ? err("-1", "登录异常请重新登录") : login(u, "");
		}
		case "/User/Setting/set": {
			User u = signed();
			if (u == null)
				return err("-1", "登录异常请重新登录");
			if (p.containsKey("username") && !p("username").isEmpty())
				u.username = p("username");
			u.email = p.containsKey("email") ? p("email") : u.email;
			u.qianming = p.containsKey("qianming") ? p("qianming") : u.qianming;
			u.qq = p.containsKey("qq") ? p("qq") : u.qq;
			return login(u, "保存成功");
		}
		case "/User/Setting/UploadHeartImg": {
			User u = signed();
			byte[] img = files.get("photo0");
			if (u == null || img == null)
				return err("1", "上传失败");
			u.img = "photo/" + u.uid + "_" + Shop.now() + ".png";
			s.uploads.put(u.img, img);
			return login(u, "上传成功");
		}
		case "/User/Sign":
			return sign();
		case "/User/Qiangbaolist":
		case "/User/Qiangbaolist/Publish":
		case "/User/Qiangbaolist/Going":
		case "/Index/User/Qblist": {
			User u = s.user(p("uid"));
			if (u == null)
				return err("1", "用户不存在");
			return ok("", "re_data", page(records(u, path.endsWith("Publish") ? 1 : path.endsWith("Going") ? 2 : 0),
					page()));
		}
		case "/Index/User/Getlist": {
			User u = s.user(p("uid"));
			return u == null ? err("1", "用户不存在") : ok("", "re_data", page(won(u), page()).stream().map(
					o -> redata(u, o.p)).collect(Collectors.toList()));
		}
		case "/Index/User/Sdlist": {
			User u = s.user(p("uid"));
			return u == null ? err("1", "用户不存在") : ok("", "re_data", page(s.sds.stream().filter(x -> x.u == u)
					.map(this::bask).collect(Collectors.toList()), page()));
		}
		case "/Index/User": {
			User u = s.user(p("uid"));
			return u == null ? err("1", "用户不存在") : ok("", "user", m("uid", u.uid, "username", u.username,
					"jingyan", u.jingyan, "dengji", s.level(u.jingyan), "qianming", u.qianming, "img", abs(u.img)));
		}
		case "/User/Orderlist": {
			User u = signed();
			return u == null ? err("-1", "登录异常请重新登录") : ok(won(u).isEmpty() ? "您还没有获得商品" : "", "re_data",
					page(won(u), page()).stream().map(o -> m("id", o.id, "shopid", o.p.id, "shopname",
							o.p.s.title, "shop_pice", o.p.s.money + ".00", "gonumber", s.joined(u, o.p), "pic_url",
							abs(o.p.s.pics.get(0)), "shaidan", o.shaidan ? "1" : "0", "shopqishu", o.p.qishu,
							"time", Shop.fmt(o.p.draw), "status", o.status, "q_user_code", o.p.win)).collect(
									Collectors.toList()));
		}
		case "/User/Orderlist/wuliu":
			return wuliu();
		case "/User/Orderlist/querenshouhuo": {
			Order o = s.order(p("id"));
			if (o == null || !Shop.md5(p("time") + Shop.KEY + o.id).equals(p("sign")))
				return err("1", "订单不存在");
			if (!"已发货".equals(o.status))
				return err("1", "商品尚未发货");
			s.receive(o, Shop.now());
			return ok("确认收货成功", "status", o.status);
		}
		case "/User/Orderlist/shaidan": {
			User u = signed();
			if (u == null)
				return err("-1", "登录异常请重新登录");
			List<Object> l = s.sds.stream().filter(x -> x.u == u).map(this::bask).collect(Collectors.toList());
			return ok(l.isEmpty() ? "您暂无晒单！" : "", "re_data", l);
		}
		case "/User/Orderlist/ShaidanDetail": {
			Sd x = s.sd(p("sd_id"));
			return x == null ? err("1", "晒单不存在") : ok("", "sd_detail", baskDetail(x));
		}
		case "/User/Orderlist/ShaidanZan": {
			Sd x = s.sd(p("sd_id"));
			if (x == null)
				return err("1", "晒单不存在");
			x.zhan++;
			return ok("点赞成功", "sd_zan", m("sd_zhan", x.zhan));
		}
		case "/User/Orderlist/ShaidanPing": {
			Sd x = s.sd(p("sd_id"));
			User u = s.user(p("uid"));
			if (x == null || u == null || p("pingcontent").isEmpty())
				return err("1", "评论失败");
			String[] c = { s.id(), u.uid, p("pingcontent"), Shop.fmt(Shop.now()) };
			x.ping.add(0, c);
			return ok("评论成功", "ping_data", comment(c));
		}
		case "/User/Orderlist/Addshaidan":
			return addShaidan();
		case "/Index/Shaidan": {
			List<Object> l = s.sds.stream().filter(x -> p("sid").isEmpty() || x.p.s.sid.equals(p("sid"))).map(
					this::bask).collect(Collectors.toList());
			return ok("", "sd_data", page(l, Math.max(1, toInt(p("page")))));
		}
		case "/User/Accountlist": {
			User u = signed();
			if (u == null)
				return err("-1", "登录异常请重新登录");
			int kind = toInt(p("type"));
			List<Object> l = new ArrayList<>();
			for (int i = u.accts.size() - 1; i >= 0; i--) {
				Object[] a = u.accts.get(i);
				if ((Integer) a[0] == kind)
					l.add(m("type", a[1], "money", a[2], "content", a[3], "time", a[4]));
			}
			return ok(l.isEmpty() ? "暂无记录" : "", "account_list", page(l, page()));
		}
		case "/User/Address/addresslist": {
			User u = signed();
			if (u == null)
				return err("-1", "登录异常请重新登录");
			return ok("", "add_data", u.addrs.stream().map(Api::addr).collect(Collectors.toList()), "virtual_dizhi",
					u.virt == null ? new ArrayList<>() : List.of(addr(u.virt)));
		}
		case "/User/Address":
		case "/User/Address/addressedit":
			return saveAddr(path.endsWith("edit"));
		case "/User/Address/addresscontrol": {
			User u = signed();
			Addr d = u == null ? null : u.addrs.stream().filter(x -> x.id.equals(p("id"))).findFirst().orElse(null);
			if (d == null)
				return err("1", "地址不存在");
			if ("del".equals(p("action"))) {
				u.addrs.remove(d);
				if ("Y".equals(d.def) && !u.addrs.isEmpty())
					u.addrs.get(0).def = "Y";
				return ok("删除成功");
			}
			if (!"setdef".equals(p("action")))
				return err("1", "参数错误");
			u.addrs.forEach(x -> x.def = x == d ? "Y" : "N");
			return ok("设置成功");
		}
		case "/User/Address/VirtualDizhi": {
			User u = signed();
			if (u == null)
				return err("-1", "登录异常请重新登录");
			if (!mobile(p("mobile")) || !p("qq").matches("\\d{5,12}"))
				return err("1", "请填写正确的手机号码和QQ号码");
			if (u.virt == null) {
				u.virt = new Addr();
				u.virt.id = s.id();
				u.virt.uid = u.uid;
				u.virt.sheng = u.virt.shi = u.virt.xian = u.virt.jiedao = "";
				u.virt.shouhuoren = u.username;
			}
			u.virt.mobile = p("mobile");
			u.virt.qq = p("qq");
			u.virt.time = Shop.fmt(Shop.now());
			return ok("虚拟地址保存成功");
		}
		case "/User/Yaoqing": {
			User u = signed();
			if (u == null)
				return err("-1", "登录异常请重新登录");
			int pts = u.rewards.stream().mapToInt(r -> toInt((String) r[3])).sum();
			return ok("", "yq_data", m("fensi", List.of("" + s.fans(u, 1), "" + s.fans(u, 2), "" + s.fans(u, 3)),
					"fufen", pts, "fufen_rate", s.rate(), "share_rate", list(s.cfg.getAsJsonArray("share_rate")),
					"yq_id", u.sharecode, "yq_url", "http://app.shop.example/invite?code=" + u.sharecode,
					"url_title", s.cfg.get("url_title").getAsString(), "url_content", s.cfg.get("url_content")
							.getAsString()));
		}
		case "/User/Yaoqing/guize":
			return ok("", "guize_data", m("fufen_rate", s.rate(), "share_rate", list(s.cfg.getAsJsonArray(
					"share_rate"))));
		case "/User/Yaoqing/Getlist": {
			User u = signed();
			if (u == null)
				return err("-1", "登录异常请重新登录");
			List<Object> l = new ArrayList<>();
			for (int i = u.rewards.size() - 1; i >= 0; i--) {
				Object[] r = u.rewards.get(i);
				l.add(m("fensi_mobile", r[0], "time", r[1], "dengji", r[2], "money", "+" + r[3], "pay", "福分",
						"fensi_addmoney", r[4]));
			}
			return ok(l.isEmpty() ? "暂无奖励" : "", "getlist", l);
		}
		case "/User/Yaoqing/Yaoqingma": {
			User u = s.user(p("uid"));
			User inv = s.bySharecode(p("yaoqingma"));
			if (u == null)
				return err("1", "用户不存在");
			if (!u.yaoqing.isEmpty() && !"0".equals(u.yaoqing))
				return err("1", "您已经填写过邀请码！");
			if (inv == null || inv == u)
				return err("1", "邀请码不存在");
			u.inviter = inv.uid;
			u.yaoqing = inv.sharecode;
			return login(u, "填写成功");
		}
		case "/Index/Feedback":
			if (p("content").isEmpty())
				return err("1", "请输入您要反馈的内容");
			s.feedback.add(new String[] { p("email"), p("content"), Shop.fmt(Shop.now()) });
			return ok("感谢您的反馈！");
		}
		return null;
	}

	static int toInt(String v) {
		try {
			return (int) Double.parseDouble(v);
		} catch (Exception e) {
			return 0;
		}
	}

	static List<String> list(JsonArray a) {
		List<String> l = new ArrayList<>();
		a.forEach(e -> l.add(e.getAsString()));
		return l;
	}

	Map<String, Object> userData(User u) {
		return m("uid", u.uid, "mobile", u.mobile, "username", u.username, "img", abs(u.img), "score", u.score,
				"money", Shop.yuan(u.money), "jingyan", u.jingyan, "dengji_name", s.level(u.jingyan), "yaoqing",
				u.yaoqing, "sharecode", u.sharecode, "email", u.email, "qianming", u.qianming, "qq", u.qq);
	}

	Map<String, Object> login(User u, String msg) {
		return ok(msg, "user_data", userData(u), "uinfo", m("jingyan", u.jingyan, "score", u.score, "money", Shop
				.yuan(u.money)));
	}

	Object doLogin() {
		User u = s.user(p("uid"));
		if (u == null || !Shop.md5(p("time") + u.pw + u.mobile).equals(p("sign")))
			return err("1", "密码错误");
		if (!p("device_token").isEmpty())
			u.device = p("device_token");
		return login(u, "登录成功");
	}

	Object verify() {
		String code = s.sms.get(p("mobile"));
		if (code == null || !code.equals(p("verify")))
			return err("1", "验证码错误");
		s.sms.remove(p("mobile"));
		s.verified.add(p("mobile"));
		return ok("验证成功");
	}

	Object register(String username) {
		String mb = p("mobile");
		if (s.user(mb) != null)
			return err("1", "该手机号已注册");
		if (!s.verified.contains(mb))
			return err("1", "请先验证手机号");
		if (p("password").length() < 6)
			return err("1", "密码至少六位");
		s.verified.remove(mb);
		User u = s.register(mb, p("password"), username, p("sharecode"));
		u.device = p("device_token");
		bind(u);
		return ok("注册成功", "reg_data", m("uid", u.uid), "sharecode", u.sharecode);
	}

	User bound() {
		for (User u : s.users)
			if (!p("qq_id").isEmpty() && p("qq_id").equals(u.qqId) || !p("wx_id").isEmpty() && p("wx_id").equals(
					u.wxId))
				return u;
		return null;
	}

	void bind(User u) {
		if (!p("qq_id").isEmpty())
			u.qqId = p("qq_id");
		if (!p("wx_id").isEmpty())
			u.wxId = p("wx_id");
	}

	Object sign() {
		User u = signed();
		if (u == null)
			return err("-1", "登录异常请重新登录");
		long now = Shop.now();
		String today = Shop.day(now);
		int pts = s.cfg.get("qd_fufen").getAsInt();
		if ("1".equals(p("action"))) {
			if (today.equals(u.lastSign))
				return err("1", "今天已经签到过了");
			u.signDays = Shop.day(now - 86400000L).equals(u.lastSign) ? u.signDays + 1 : 1;
			u.lastSign = today;
			u.score += pts;
			s.acct(u, 1, "1", String.valueOf(pts), "每日签到", now);
		}
		return ok("1".equals(p("action")) ? "签到成功" : "", "sign_data", m("sign_in_time", u.signDays, "qd_fufen",
				pts, "fufen_rate", s.rate(), "sign", today.equals(u.lastSign) ? "1" : "0", "score", u.score));
	}

	Map<String, Object> item(Period x) {
		return m("id", x.id, "sid", x.s.sid, "qishu", x.qishu, "title", x.s.title, "thumb", abs(x.s.pics.get(0)),
				"money", x.s.money + ".00", "canyurenshu", x.sold, "zongrenshu", x.total, "shenyurenshu", x.total
						- x.sold, "yunjiage", x.s.price + ".00", "xiangou", x.s.xiangou, "xsjx_time", x.s.xsjx);
	}

	List<Object> open(Predicate<Period> f, String sort) {
		List<Period> l = s.periods.stream().filter(x -> x.fill == 0).filter(f).collect(Collectors.toList());
		Comparator<Period> c = "jindu".equals(sort) ? Comparator.comparingDouble(x -> -(double) x.sold / x.total)
				: "zuixin".equals(sort) ? Comparator.comparingLong(x -> -x.created) : "zongrenshu".equals(sort)
						? Comparator.comparingInt(x -> -x.total) : Comparator.comparingInt(x -> -x.buys.size());
		l.sort(c.thenComparing(x -> x.id));
		return l.stream().map(this::item).collect(Collectors.toList());
	}

	List<String> hot() {
		List<String> w = new ArrayList<>(s.searches.keySet());
		w.sort(Comparator.comparingInt(k -> -s.searches.get(k)));
		for (String h : list(s.cfg.getAsJsonArray("hot")))
			if (w.stream().noneMatch(h::equalsIgnoreCase))
				w.add(h);
		return w.subList(0, Math.min(8, w.size()));
	}

	Object shopList(boolean search) {
		String name = p("name"), cls = p("class");
		if (search && !name.isEmpty())
			{
			List<String> known = new ArrayList<>(s.searches.keySet());
			known.addAll(list(s.cfg.getAsJsonArray("hot")));
			s.searches.merge(known.stream().filter(name::equalsIgnoreCase).findFirst().orElse(name), 1, Integer::sum);
		}
		List<Object> l = page(open(x -> search ? x.s.title.toLowerCase().contains(name.toLowerCase()) : cls
				.isEmpty() || x.s.cate.equals(cls), p("sort")), page());
		return ok(l.isEmpty() ? "亲！暂无数据！" : "", "shop_list", l, "search_data", l);
	}

	String flag(Period x, boolean lottery) {
		return x.fill == 0 ? "未开奖" : s.drawn(x) ? "已开奖" : lottery && !x.s.xsjx.isEmpty() ? "限时倒计时" : "开奖倒计时";
	}

	Map<String, Object> qUser(Period x) {
		if (!s.drawn(x))
			return m("username", "", "gonumber", "", "img", "", "ip", "", "uid", "");
		User w = x.winner.u;
		return m("uid", w.uid, "username", w.username, "gonumber", s.joined(w, x), "img", abs(w.img), "ip",
				x.winner.ip);
	}

	long left(Period x) {
		return x.fill == 0 ? 0 : Math.max(0, (x.draw - Shop.now() + 999) / 1000);
	}

	Map<String, Object> lottery(Period x) {
		Map<String, Object> m = item(x);
		m.putAll(m("flage", flag(x, true), "code", s.drawn(x) ? "yijiexiao" : "daojishi", "q_user_code", s.drawn(x)
				? x.win : "", "q_end_time", Shop.fmt(x.draw), "q_user", qUser(x), "daojishi", left(x),
				"kaijiangshijian", left(x)));
		return m;
	}

	Map<String, Object> bask(Sd x) {
		return m("sd_id", x.id, "sd_userid", x.u.uid, "sd_username", x.u.username, "sd_touxiang", x.u.img,
				"sd_shopid", x.p.id, "sd_shopsid", x.p.s.sid, "sd_qishu", x.p.qishu, "sd_ip", x.u.city, "sd_time",
				Shop.fmt(x.time), "sd_title", x.title, "sd_content", x.content, "sd_zhan", x.zhan, "sd_ping",
				x.ping.size(), "sd_photolist", x.photos, "sd_thumbs", x.photos.isEmpty() ? "" : x.photos.get(0),
				"title", x.p.s.title, "username", x.u.username, "uphoto", x.p.s.pics.get(0), "gonumber", s.joined(
						x.u, x.p), "q_user_code", x.p.win, "q_end_time", Shop.fmt(x.p.draw));
	}

	Map<String, Object> comment(String[] c) {
		User u = s.user(c[1]);
		return m("id", c[0], "sdhf_id", c[0], "sdhf_userid", u.uid, "sdhf_content", c[2], "sdhf_time", c[3],
				"sdhf_username", u.username, "sdhf_img", u.img);
	}

	Map<String, Object> baskDetail(Sd x) {
		Map<String, Object> m = bask(x);
		m.put("sd_photolist", x.photos.stream().map(n -> m("pic_url", n, "width", size(n)[0], "height", size(n)[1]))
				.collect(Collectors.toList()));
		m.put("ping", x.ping.stream().map(this::comment).collect(Collectors.toList()));
		return m;
	}

	int[] size(String name) {
		int[] wh = s.size(name);
		if (wh == null && s.uploads.containsKey(name))
			try {
				BufferedImage b = ImageIO.read(new ByteArrayInputStream(s.uploads.get(name)));
				wh = new int[] { b.getWidth(), b.getHeight() };
				s.sizes.put(name, wh);
			} catch (Exception e) {
				wh = null;
			}
		return wh == null ? ShopServer.defaultSize(name) : wh;
	}

	Map<String, Object> gongIn(Buy b) {
		return m("uid", b.u.uid, "username", b.u.username, "uphoto", abs(b.u.img), "time", Shop.fmtMs(b.time),
				"ip", b.ip, "gonumber", b.n, "goucode", b.codes);
	}

	List<Object> golist(Period x, int page) {
		List<Buy> l = new ArrayList<>(x.buys);
		Collections.reverse(l);
		return page(l, page).stream().map(this::gongIn).collect(Collectors.toList());
	}

	Object detail() {
		Period x = p.containsKey("gid") ? s.period(p("gid")) : s.period(p("sid"), toInt(p("qishu")));
		if (x == null)
			return err("1", "商品不存在");
		User u = s.user(p("uid"));
		Map<String, Object> m = item(x);
		m.putAll(m("maxqishu", s.current(x.s.sid).qishu, "title2", x.s.title2, "url", "http://app.shop.example/goods/"
				+ x.id + ".html", "pic", x.s.pics.stream().map(n -> m("pic_url", n, "width", size(n)[0], "height",
						size(n)[1])).collect(Collectors.toList()), "flag", flag(x, false), "q_end_time", x.fill == 0
								? "" : Shop.fmt(x.draw), "q_user_code", s.drawn(x) ? x.win : "", "q_uid", s.drawn(x)
										? x.winner.u.uid : "", "q_user", qUser(x), "daojishijian", left(x), "u_go",
				u == null ? 0 : s.joined(u, x), "go_list", golist(x, 1)));
		return ok("", "shop_detail", m);
	}

	Object cart() {
		if (!Shop.md5(p("time") + Shop.KEY + p("uid")).equals(p("sign")))
			return err("-1", "签名错误");
		List<Object> l = new ArrayList<>();
		for (String id : p("gid").split(",")) {
			Period x = s.period(id.trim());
			if (!id.trim().isEmpty())
				l.add(x == null ? m("id", id, "q_end_time", "", "shenyurenshu", "0", "zongrenshu", "0") : m("id", x.id,
						"q_end_time", x.fill == 0 ? "" : Shop.fmt(x.draw), "shenyurenshu", x.total - x.sold,
						"zongrenshu", x.total));
		}
		return ok("", "data", l);
	}

	/** The shop param: a JSON list of {id,num} or any text whose numbers come in id,num pairs. */
	List<String[]> shopItems() {
		List<String[]> l = new ArrayList<>();
		try {
			for (JsonElement e : JsonParser.parseString(p("shop")).getAsJsonArray()) {
				JsonObject o = e.getAsJsonObject();
				String id = null, num = null;
				for (String k : new String[] { "id", "gid", "shopid", "goodsId" })
					id = id == null && o.has(k) ? o.get(k).getAsString() : id;
				for (String k : new String[] { "num", "number", "count" })
					num = num == null && o.has(k) ? o.get(k).getAsString() : num;
				l.add(new String[] { id, num });
			}
		} catch (Exception e) {
			l.clear();
			Matcher mt = Pattern.compile("\\d+(\\.\\d+)?").matcher(p("shop"));
			List<String> n = new ArrayList<>();
			while (mt.find())
				n.add(mt.group());
			for (int i = 0; i + 1 < n.size(); i += 2)
				l.add(new String[] { n.get(i), n.get(i + 1) });
		}
		return l;
	}

	/** Checkout: num is the amount in yuan, so a 10-yuan period takes num / 10 places. */
	Object paysubmit() {
		User u = signed();
		if (u == null)
			return err("-1", "登录异常请重新登录");
		List<String[]> items = shopItems();
		if (items.isEmpty())
			return err("1", "购物车为空");
		List<Object[]> todo = new ArrayList<>();
		long cost = 0;
		for (String[] it : items) {
			Period x = s.period(it[0]);
			if (x == null || x.fill > 0)
				return err("1", (x == null ? "商品" : x.s.title) + "本期已满员");
			int n = Math.min(toInt(it[1]) / x.s.price, x.total - x.sold);
			if (n <= 0)
				return err("1", "购买数量错误");
			if ("1".equals(x.s.xiangou) && s.joined(u, x) + n > x.s.limit)
				return err("1", "该商品您已超过购买上限");
			todo.add(new Object[] { x, n });
			cost += n * x.s.price * 100L;
		}
		long disc = 0;
		Packet k = null;
		if (!p("hongbao_id").isEmpty()) {
			k = s.packets.stream().filter(x -> x.id.equals(p("hongbao_id")) && x.uid.equals(u.uid)).findFirst().orElse(
					null);
			if (k == null || !"未使用".equals(s.packetStatus(k)) || Shop.fen(k.full) > cost)
				return err("1", "红包不可用");
			disc = Math.min(cost, Shop.fen(k.give));
		}
		int pts = Math.min(toInt(p("fufen")), (int) ((cost - disc) * s.rate() / 100));
		if (pts < 0 || pts > u.score)
			return err("1", "福分不足");
		long rest = cost - disc - pts * 100L / s.rate();
		if (rest > u.money)
			return err("1", "余额不足，请先充值");
		long t = Shop.now();
		if (k != null)
			k.used = true;
		long paid = 0, used = 0, sum = 0;
		for (Object[] it : todo) {
			Period x = (Period) it[0];
			sum += (Integer) it[1] * x.s.price * 100L;
			long pay = rest * sum / cost - paid;
			int pp = (int) (pts * sum / cost - used);
			paid += pay;
			used += pp;
			s.spend(u, pay, pp, x, t);
			s.purchase(u, x, (Integer) it[1], t, u.city + "(" + ip + ")");
		}
		s.rebate(u, cost, t);
		return ok("支付成功！", "money", Shop.yuan(u.money), "score", u.score);
	}

	Object payOrder(String path) {
		User u = s.user(p("uid"));
		long fen = Shop.fen(p("money"));
		if (u == null)
			return err("-1", "登录异常请重新登录");
		if (fen <= 0)
			return err("1", "金额错误");
		PayOrder o = new PayOrder();
		o.kind = path.contains("WX") ? "WX" : path.contains("Sanfang") ? "SF" : "IA";
		o.code = o.kind + Shop.now() + s.id();
		o.uid = u.uid;
		o.money = Shop.yuan(fen);
		o.time = Shop.now();
		s.pays.put(o.code, o);
		String url = "http://app.shop.example/pay/cashier?code=" + o.code;
		if (!"WX".equals(o.kind))
			return ok("订单已创建", "code", o.code, "url", url, "transid", o.code, "money", o.money);
		String nonce = Shop.md5(o.code).substring(0, 16), ts = String.valueOf(o.time / 1000), prepay = "wx" + o.code;
		String sign = Shop.md5("appid=YOUR_WECHAT_APP_ID&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109"
				+ "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + Shop.KEY).toUpperCase();
		return ok("订单已创建", "code", o.code, "money", o.money, "wx_canshu", m("appId", "YOUR_WECHAT_APP_ID",
				"partnerId", "1900000109", "prepayId", prepay, "nonceStr", nonce, "timeStamp", ts, "packageValue",
				"Sign=WXPay", "sign", sign));
	}

	/** My records: 0 all, 1 drawn, 2 not drawn yet; one row per period, newest first. */
	List<Object> records(User u, int which) {
		List<Period> l = new ArrayList<>();
		for (int i = s.buys.size() - 1; i >= 0; i--) {
			Period x = s.buys.get(i).p;
			if (s.buys.get(i).u == u && !l.contains(x) && (which == 0 || (which == 1) == s.drawn(x)))
				l.add(x);
		}
		return l.stream().map(x -> redata(u, x)).collect(Collectors.toList());
	}

	List<Order> won(User u) {
		List<Order> l = s.orders.stream().filter(o -> o.u == u && s.drawn(o.p)).collect(Collectors.toList());
		Collections.reverse(l);
		return l;
	}

	Map<String, Object> redata(User u, Period x) {
		List<Object> det = new ArrayList<>();
		long last = 0;
		for (Buy b : x.buys)
			if (b.u == u) {
				det.add(m("time", Shop.fmtMs(b.time), "code", b.codes));
				last = b.time;
			}
		boolean d = s.drawn(x);
		return m("shopid", x.id, "shopname", x.s.title, "shopqishu", x.qishu, "uphoto", abs(x.s.pics.get(0)),
				"pic_url", abs(x.s.pics.get(0)), "gonumber", s.joined(u, x), "open_status", d ? "已揭晓" : x.fill > 0
						? "揭晓中" : "进行中", "q_username", d ? x.winner.u.username : "", "q_uid", d ? x.winner.u.uid
								: "", "q_time", d ? Shop.fmt(x.draw) : "", "q_user_code", d ? x.win : "", "huode",
				d ? x.win : "", "time", Shop.fmt(last), "xiangou", x.s.xiangou, "yunjiage", x.s.price + ".00",
				"xsjx_time", d ? Shop.fmt(x.draw) : "", "sd_qishu", x.qishu, "zongrenshu", x.total, "canyurenshu",
				x.sold, "shenyurenshu", x.total - x.sold, "go_detail", det);
	}

	Object wuliu() {
		User u = signed();
		Order o = s.order(p("id"));
		if (u == null || o == null || o.u != u)
			return err("1", "订单不存在");
		Addr d = o.addr != null ? o.addr : s.defaultAddr(u);
		return ok("", "shop_data", m("money", o.p.s.money + ".00", "time", Shop.fmt(o.p.draw), "q_user_code", o.p.win,
				"title", o.p.s.title), "dizhi", d == null ? null : m("shouhuoren", d.shouhuoren, "mobile", d.mobile,
						"sheng", d.sheng, "shi", d.shi, "xian", d.xian, "jiedao", d.jiedao), "wuliu_data", m("status",
								o.status, "desc", o.events.stream().map(e -> m("xinxi", e[0], "time", e[1])).collect(
										Collectors.toList())));
	}

	Object addShaidan() {
		User u = signed();
		Period x = s.period(p("shopid"));
		Order o = x == null ? null : s.order(x);
		if (u == null || o == null || o.u != u || !s.drawn(x))
			return err("1", "您没有获得该商品");
		if (o.shaidan)
			return err("1", "该商品已晒单");
		if (p("title").isEmpty() || p("content").isEmpty())
			return err("1", "请输入标题和内容");
		List<String> photos = new ArrayList<>();
		files.entrySet().stream().sorted(Map.Entry.comparingByKey()).forEach(e -> {
			String n = "sd/" + u.uid + "_" + Shop.now() + "_" + photos.size() + ".png";
			s.uploads.put(n, e.getValue());
			photos.add(n);
		});
		if (photos.isEmpty())
			return err("1", "请选择晒单图片");
		s.share(o, p("title"), p("content"), photos, Shop.now());
		return ok("晒单成功");
	}

	static Map<String, Object> addr(Addr d) {
		return m("id", d.id, "uid", d.uid, "sheng", d.sheng, "shi", d.shi, "xian", d.xian, "jiedao", d.jiedao,
				"youbian", d.youbian, "shouhuoren", d.shouhuoren, "mobile", d.mobile, "tell", d.tell, "def", d.def,
				"time", d.time, "qq", d.qq);
	}

	Object saveAddr(boolean edit) {
		User u = signed();
		if (u == null)
			return err("-1", "登录异常请重新登录");
		Addr d = edit ? u.addrs.stream().filter(x -> x.id.equals(p("id"))).findFirst().orElse(null) : new Addr();
		if (d == null)
			return err("1", "地址不存在");
		for (String k : new String[] { "sheng", "shouhuoren", "mobile", "jiedao" })
			if (p(k).isEmpty())
				return err("1", "请填写完整的地址信息");
		if (!mobile(p("mobile")))
			return err("1", "手机号码格式不正确");
		d.sheng = p("sheng");
		d.shi = p("shi");
		d.xian = p("xian");
		d.jiedao = p("jiedao");
		d.youbian = p("youbian");
		d.shouhuoren = p("shouhuoren");
		d.mobile = p("mobile");
		d.time = Shop.fmt(Shop.now());
		if (!edit) {
			d.id = s.id();
			d.uid = u.uid;
			d.def = u.addrs.isEmpty() ? "Y" : "N";
			u.addrs.add(d);
		}
		return ok(edit ? "修改成功" : "添加成功", "id", d.id);
	}

	Object home() {
		List<Period> drawn = s.periods.stream().filter(s::drawn).sorted(Comparator.comparingLong((Period x) -> -x.draw))
				.collect(Collectors.toList());
		List<Object> flash = new ArrayList<>();
		for (JsonElement e : s.seed.getAsJsonArray("flash")) {
			JsonObject o = e.getAsJsonObject();
			Period c = Shop.s(o, "sid").isEmpty() ? null : s.current(Shop.s(o, "sid"));
			flash.add(m("img", abs(Shop.s(o, "img")), "type", Shop.s(o, "type"), "shopid", c == null ? "" : c.id,
					"title", Shop.s(o, "title"), "url", Shop.s(o, "url")));
		}
		List<Object> huodong = new ArrayList<>();
		for (JsonElement e : s.seed.getAsJsonArray("huodong")) {
			JsonObject o = e.getAsJsonObject();
			huodong.add(m("title", Shop.s(o, "title"), "img", abs(Shop.s(o, "img")), "imgwidth", Shop.s(o, "imgwidth"),
					"imgheight", Shop.s(o, "imgheight")));
		}
		Function<Period, Object> prompt = x -> m("send", "恭喜" + x.winner.u.username + "获得了(第" + x.qishu + "期)"
				+ x.s.title, "gid", x.id);
		List<Period> latest = s.periods.stream().filter(x -> x.fill > 0).sorted(Comparator.comparingLong(
				(Period x) -> -x.fill)).limit(4).collect(Collectors.toList());
		List<Object> renqi = open(x -> true, "renqi");
		return ok("", "index_data", m("flash", flash, "huodong", huodong, "homePrompt", drawn.stream().limit(5).map(
				prompt).collect(Collectors.toList()), "zuixin", latest.stream().map(this::lottery).collect(Collectors
						.toList()), "renqi", renqi.subList(0, Math.min(6, renqi.size())), "shaidan", s.sds.stream()
								.limit(4).map(this::bask).collect(Collectors.toList()), "qq", s.cfg.get("qq")
										.getAsString(), "tell", s.cfg.get("tell").getAsString()));
	}
}
