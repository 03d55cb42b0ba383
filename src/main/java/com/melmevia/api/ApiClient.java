/*
 * Wraps each app action in one HTTP request to the shop's API host. Each method builds its own
 * parameter map and hands it, with a URL, the caller's StringResponseListener and two UI flags, to
 * a new HttpRequester through get, post or upload. Most user-bound calls are signed: they read
 * System.currentTimeMillis() once, pass time + AppConfig.apiKey + uid to DensityUtil.hash, and
 * send time, uid and sign together. Some methods read shared state from UserSession (loginUser,
 * registerUser) and AppConfig (apiKey, appVersionName); several of them show a toast and return
 * without sending when the user object they need is null. Every method returns void, so a response
 * can reach the caller only through the listener passed on.
 */
package com.melmevia.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.melmevia.constant.AppConfig;
import com.melmevia.constant.UserSession;
import com.melmevia.util.BitmapPartFactory;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields; every method is static and creates its own HttpRequester, so no request object
 * is shared between calls.
 */
public class ApiClient {

	/**
	 * 首页专区(Ten)
	 */
	public static void loadHomeTen(Activity activity,
			StringResponseListener requestListener) {
		// Plain GET with no parameters and no signature. The two true flags sit in the slots that
		// loadAccountList fills from its showDialog and showErrorHint arguments, and the text 加载中
		// goes between them.
		String url = "http://api.shop.example/Index/Shouye/Ten";
		new HttpRequester().get(activity, url, requestListener, true, "加载中",
				true);
	}

	/**
	 * 限购专区
	 */
	public static void loadLimitGo(Activity activity,
			StringResponseListener requestListener) {
		// Same unsigned GET as loadHomeTen; only the endpoint path differs.
		String url = "http://api.shop.example/Index/Limitgo";
		new HttpRequester().get(activity, url, requestListener, true, "加载中",
				true);
	}

	/**
	 * 检查更新
	 */
	public static void checkUpdate(Context context,
			StringResponseListener requestListener) {
		// The only GET here that takes a Context instead of an Activity, so it can be called from
		// code that has no Activity. The last flag is false, where the home-page loaders pass
		// true.
		String url = "http://api.shop.example/Index/Upversion";
		new HttpRequester().get(context, url, requestListener, true, "加载中",
				false);
	}

	/**
	 * 邀请规则说明
	 */
	public static void loadInviteRules(Activity activity,
			StringResponseListener requestListener) {
		// Unsigned GET that carries no uid or other user-specific value.
		String url = "http://api.shop.example/User/Yaoqing/guize";
		new HttpRequester().get(activity, url, requestListener, true, "加载中",
				true);
	}

	/**
	 * 热门推荐
	 */
	public static void loadHotShops(Activity activity,
			StringResponseListener requestListener) {
		// Both flags are false: in loadAccountList's terms, neither the showDialog slot nor the
		// showErrorHint slot is enabled. The 加载中 text is still passed.
		String url = "http://api.shop.example/Index/Shoplist/Hotso";
		new HttpRequester().get(activity, url, requestListener, false, "加载中",
				false);
	}

	/**
	 * 商品分类
	 */
	public static void loadCategories(Activity activity,
			StringResponseListener requestListener) {
		// Same GET as loadHotShops, with both flags false, for the category path.
		String url = "http://api.shop.example/Index/Shoplist/Category";
		new HttpRequester().get(activity, url, requestListener, false, "加载中",
				false);
	}

	/**
	 * 夺宝Api
	 */
	public static void loadApi(Activity activity,
			StringResponseListener requestListener) {
		// GET of the bare api.php path with both flags false and no parameters attached.
		String url = "http://api.shop.example/api.php";
		new HttpRequester().get(activity, url, requestListener, false, "加载中",
				false);
	}

	/**
	 * 帐户充值
	 */
	public static void loadRecharge(Activity activity,
			StringResponseListener requestListener) {
		// Unsigned GET with the first flag on and the last off. Unlike rechargeWithSanfang, no
		// amount or uid is attached.
		String url = "http://api.shop.example/Index/Chongzhi";
		new HttpRequester().get(activity, url, requestListener, true, "加载中",
				false);
	}

	/**
	 * 检查是否有结算
	 */
	public static void checkSettlement(Activity activity,
			StringResponseListener requestListener) {
		// Time is read before the login check but used only after it passes. The same single
		// reading goes into both the hash and the time field; two separate calls to
		// currentTimeMillis could give different values.
		long time = System.currentTimeMillis();
		// With no logged-in user the method toasts and returns, so the listener is never handed to
		// a request.
		if (UserSession.loginUser == null) {
			ToastUtil.showToast(activity, "登录异常请重新登录", Toast.LENGTH_SHORT);
			return;
		}
		String uid = UserSession.loginUser.getUser_data().getUid();
		// The signature input is time + AppConfig.apiKey + uid, in that order. For time 5000 and
		// uid u1, the hash is taken over 5000, then apiKey, then u1. Reordering the operands
		// changes the hash.
		String sign = DensityUtil.hash(time + AppConfig.apiKey + uid);
		Map<String, String> params = new HashMap<String, String>();
		params.put("time", time + "");
		params.put("sign", sign);
		params.put("uid", uid);
		String url = "http://api.shop.example/Index/Go/jiesuan_panduan";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"加载中", false);
	}

	/***
	 * 微信支付接口
	 * 
	 * @param activity
	 * @param money
	 *            充值金额
	 * @param uid
	 *            用户id
	 * @param requestListener
	 */
	public static void payWithWeixin(Activity activity, String uid,
			String money, StringResponseListener requestListener) {
		// Unsigned: only uid and money are posted, exactly as passed in, with no check for null or
		// empty values.
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("money", money);
		String url = "http://api.shop.example/User/WXPay/weixinpay";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"加载中", false);
	}

	/**
	 * 最新揭晓
	 */
	public static void loadLatest(Activity activity, String page,
			StringResponseListener requestListener, boolean showDialog) {
		// page is sent as a string, so callers format the page number themselves. showDialog goes
		// straight into the first flag slot.
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", page);
		String url = "http://api.shop.example/Index/Zuixin";
		new HttpRequester().post(activity, url, params, requestListener,
				showDialog, "加载中", false);
	}

	/**
	 * 加入限购专区
	 */
	public static void joinLimitGo(Activity activity, String gid,
			StringResponseListener requestListener) {
		// A null loginUser stops the call here with a toast, before any time or signature is
		// computed.
		if (UserSession.loginUser == null) {
			ToastUtil.showToast(activity, "数据刷新异常！", Toast.LENGTH_SHORT);
			return;
		}
		long time = System.currentTimeMillis();
		String uid = UserSession.loginUser.getUser_data().getUid();
		// Signed the same way as checkSettlement; gid is added beside the signature fields.
		String sign = DensityUtil.hash(time + AppConfig.apiKey + uid);
		Map<String, String> params = new HashMap<String, String>();
		params.put("gid", gid);
		params.put("time", time + "");
		params.put("uid", uid);
		params.put("sign", sign);
		String url = "http://api.shop.example/Index/Go/limitGo";
		// The first flag is false here, unlike checkSettlement, which passes true.
		new HttpRequester().post(activity, url, params, requestListener, false,
				"加载中", false);
	}

	/**
	 * 首页专区(XS)
	 */
	public static void loadShouyeXs(Activity activity,
			StringResponseListener requestListener) {
		// Same shape as loadHomeTen; only the section path differs.
		String url = "http://api.shop.example/Index/Shouye/XS";
		new HttpRequester().get(activity, url, requestListener, true, "加载中",
				true);
	}

	/**
	 * 获取验证码
	 */
	public static void requestSmsCode(Activity activity, String mobile,
			StringResponseListener requestListener) {
		// Unsigned and reads no UserSession state, so it can run before anyone is logged in. Only
		// the mobile number is posted.
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		String url = "http://api.shop.example/User/MobileVerify";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"获取验证码", false);
	}

	/**
	 * Posts the code the user typed under verify, together with the mobile number. Both flags are
	 * false, and 注册中 is the text passed.
	 */
	public static void verifyRegistration(Activity activity, String verify,
			String mobile, StringResponseListener requestListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("verify", verify);
		params.put("mobile", mobile);
		String url = "http://api.shop.example/User/Zhuce/yanzhen";
		new HttpRequester().post(activity, url, params, requestListener, false,
				"注册中", false);
	}

	/**
	 * 注册
	 */
	public static void register(Activity activity, String psw, String mobile,
			String shareCode, StringResponseListener requestListener) {
		// Unsigned registration post of mobile and password.
		Map<String, String> params = new HashMap<String, String>();
		params.put("password", psw);
		params.put("mobile", mobile);
		// sharecode is left out entirely when shareCode is null or empty, since TextUtils.isEmpty
		// covers both cases.
		if (!TextUtils.isEmpty(shareCode)) {
			params.put("sharecode", shareCode);
		}
		// device_token carries AppConfig.appVersionName and is left out when that value is null or
		// empty. The same rule appears in submitSmsVerify, login, loadUserInfo, loadRegUserInfo
		// and registerBoundAccount.
		if (!TextUtils.isEmpty(AppConfig.appVersionName)) {
			params.put("device_token", AppConfig.appVersionName);
		}
		String url = "http://api.shop.example/User/Zhuce/";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"密码设置中", false);
	}
	
	/**
	 * 提交短信验证码
	 */
	public static void submitSmsVerify(Activity activity, String mobile, String smsCode, StringResponseListener requestListener) {
		// Posts to the same DuanxinVerify path as verifySmsCode. It differs only in the optional
		// device_token field and the last flag, which is false here and true there.
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("verify", smsCode);
		if (!TextUtils.isEmpty(AppConfig.appVersionName)) {
			params.put("device_token", AppConfig.appVersionName);
		}
		String url = "http://api.shop.example/User/Setting/DuanxinVerify";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"提交中", false);
	}
	
	/**
	 * 重置密码
	 */
	public static void resetPassword(Activity activity, String uid, String newPassword, StringResponseListener requestListener){
		// Signed with the uid argument rather than UserSession, so no logged-in user is needed.
		// The same uid value is also sent under mobile.
		long time = System.currentTimeMillis();
		String sign = DensityUtil.hash(time + AppConfig.apiKey + uid);
		Map<String, String> params = new HashMap<String, String>();
		params.put("time", time + "");
		params.put("uid", uid);
		params.put("sign", sign);
		params.put("password", newPassword);
		params.put("mobile", uid);
		String url = "http://api.shop.example/User/Setting/ResetPassword";
		new HttpRequester().post(activity, url, params, requestListener, true,"提交中", false);
	}

	/**
	 * 登录
	 */
	public static void login(Activity activity, String mobile, String psw,
			String sign, StringResponseListener requestListener) {
		// An empty sign means the caller has only the plain password, which must be non-empty and
		// is hashed once. A non-empty sign is used directly where that first hash would go, and
		// psw is not read at all.
		if (TextUtils.isEmpty(sign)) {
			if (TextUtils.isEmpty(psw)) {
				ToastUtil.showToast(activity, "密码错误！", Toast.LENGTH_SHORT);
				return;
			}
			sign = DensityUtil.hash(psw);
		}
		long time = System.currentTimeMillis();
		// The second hash binds time and mobile. For time 5000, mobile 139 and first-stage hash H,
		// it hashes the string 5000H139. The password hash stands where apiKey stands in the other
		// signed calls.
		sign = DensityUtil.hash(time + sign + mobile);
		Map<String, String> params = new HashMap<String, String>();
		params.put("time", time + "");
		// The mobile number travels as uid, the same value that ends the signed string.
		params.put("uid", mobile);
		params.put("sign", sign);
		if (!TextUtils.isEmpty(AppConfig.appVersionName)) {
			params.put("device_token", AppConfig.appVersionName);
		}
		String url = "http://api.shop.example/User/Login/";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"登录中", false);
	}

	/**
	 * 获取帐户信息
	 */
	public static void loadUserInfo(Activity activity,
			StringResponseListener requestListener) {
		// Time is taken before the null check but used only when loginUser exists.
		long time = System.currentTimeMillis();
		if (UserSession.loginUser == null) {
			ToastUtil
					.showToast(activity, "数据刷新异常！", Toast.LENGTH_SHORT);
			return;
		}
		// The logged-in user's uid is held in a variable named mobile and sent as uid.
		String mobile = UserSession.loginUser.getUser_data().getUid();
		String sign = DensityUtil.hash(time + AppConfig.apiKey + mobile);
		Map<String, String> params = new HashMap<String, String>();
		params.put("time", time + "");
		params.put("uid", mobile);
		params.put("sign", sign);
		// When appVersionName is present it travels as device_token, outside the signature.
		if (!TextUtils.isEmpty(AppConfig.appVersionName)) {
			params.put("device_token", AppConfig.appVersionName);
		}
		String url = "http://api.shop.example/User/Index";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"获取中", false);
	}

	/**
	 * 获取注册帐户信息
	 */
	public static void loadRegUserInfo(Activity activity,
			StringResponseListener requestListener) {
		// Builds the same request as loadUserInfo, to the same User/Index endpoint. It is keyed on
		// UserSession.registerUser and its getReg_data() uid instead of loginUser. A null
		// registerUser toasts and returns.
		long time = System.currentTimeMillis();
		if (UserSession.registerUser == null) {
			ToastUtil.showToast(activity, "数据刷新异常！", Toast.LENGTH_SHORT);
			return;
		}
		String mobile = UserSession.registerUser.getReg_data().getUid();
		String sign = DensityUtil.hash(time + AppConfig.apiKey + mobile);
		Map<String, String> params = new HashMap<String, String>();
		params.put("time", time + "");
		params.put("uid", mobile);
		params.put("sign", sign);
		if (!TextUtils.isEmpty(AppConfig.appVersionName)) {
			params.put("device_token", AppConfig.appVersionName);
		}
		String url = "http://api.shop.example/User/Index";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"获取中", false);
	}

	/**
	 * 注册并绑定帐号
	 */
	public static void registerBoundAccount(Activity activity, String qq_id,
			String wx_id, String mobile, String device_token, String psw,
			String username, String shareCode,
			StringResponseListener requestListener) {
		// Unsigned. Every argument is stored even when null or empty, since HashMap accepts null
		// values.
		Map<String, String> params = new HashMap<String, String>();
		params.put("password", psw);
		params.put("mobile", mobile);
		params.put("qq_id", qq_id);
		params.put("wx_id", wx_id);
		params.put("device_token", device_token);
		params.put("username", username);
		params.put("sharecode", shareCode);
		if (!TextUtils.isEmpty(shareCode)) {
			params.put("sharecode", shareCode);
		}
		// When AppConfig.appVersionName is non-empty, it replaces the device_token argument stored
		// above, because HashMap.put overwrites an existing key. Otherwise the argument's value
		// stays.
		if (!TextUtils.isEmpty(AppConfig.appVersionName)) {
			params.put("device_token", AppConfig.appVersionName);
		}
		String url = "http://api.shop.example/User/Band/reg";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"登录中", false);
	}

	/**
	 * 登录并绑定帐号
	 */
	public static void loginBoundAccount(Activity activity, String qq_id,
			String wx_id, String mobile, String psw, String device_token,
			StringResponseListener requestListener) {
		// Requires a non-empty password; an empty one toasts and returns without sending anything.
		if (TextUtils.isEmpty(psw)) {
			ToastUtil.showToast(activity, "密码有误！", Toast.LENGTH_SHORT);
			return;
		}
		// Same two-stage hash as login: hash the password, then hash time + that hash + mobile.
		// For example, time 5000, hash H and mobile 139 give the string 5000H139.
		psw = DensityUtil.hash(psw);
		long time = System.currentTimeMillis();
		String sign = DensityUtil.hash(time + psw + mobile);
		Map<String, String> params = new HashMap<String, String>();
		params.put("time", time + "");
		params.put("sign", sign);
		params.put("qq_id", qq_id);
		params.put("wx_id", wx_id);
		params.put("uid", mobile);
		// device_token comes only from the argument here; AppConfig.appVersionName is not read.
		params.put("device_token", device_token);
		String url = "http://api.shop.example/User/Band/login";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"登录中", false);
	}

	/**
	 * 签到
	 */
	public static void signIn(Activity activity, String uid, String address,
			StringResponseListener requestListener, boolean showDialog) {
		// Signed with the uid argument; the address argument is posted under action.
		long time = System.currentTimeMillis();
		String sign = DensityUtil.hash(time + AppConfig.apiKey + uid);
		Map<String, String> params = new HashMap<String, String>();
		params.put("time", time + "");
		params.put("uid", uid);
		params.put("sign", sign);
		params.put("action", address);
		String url = "http://api.shop.example/User/Sign";
		// showDialog drives both flag slots, so a call with showDialog false also turns off the
		// last flag.
		new HttpRequester().post(activity, url, params, requestListener, showDialog,
				"签到中", showDialog);
	}

	/**
	 * 获取收获地址列表
	 * 
	 * @param activity
	 * @param uid
	 * @param requestListener
	 */
	public static void loadAddressList(Activity activity, String uid,
			StringResponseListener requestListener) {
		long time = System.currentTimeMillis();
		// Standard apiKey signature over time and uid. The add, edit, delete and set-default
		// address calls below sign the same way.
		String sign = DensityUtil.hash(time + AppConfig.apiKey + uid);
		Map<String, String> params = new HashMap<String, String>();
		params.put("time", time + "");
		params.put("uid", uid);
		params.put("sign", sign);
		String url = "http://api.shop.example/User/Address/addresslist";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"获取中", true);
	}

	/**
	 * 添加收货地址
	 */
	public static void addAddress(Activity activity, String uid,
			String province, String city, String county, String address,
			String postalCode, String linkman, String phone,
			StringResponseListener requestListener) {
		long time = System.currentTimeMillis();
		String sign = DensityUtil.hash(time + AppConfig.apiKey + uid);
		Map<String, String> params = new HashMap<String, String>();
		params.put("time", time + "");
		params.put("uid", uid);
		params.put("sign", sign);
		// The arguments map onto these keys in order: province to sheng, city to shi, county to
		// xian, address to jiedao, postalCode to youbian, linkman to shouhuoren. phone is sent as
		// mobile.
		params.put("sheng", province);
		params.put("shi", city);
		params.put("xian", county);
		params.put("jiedao", address);
		params.put("youbian", postalCode);
		params.put("shouhuoren", linkman);
		params.put("mobile", phone);
		String url = "http://api.shop.example/User/Address";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"添加中", true);

	}

	/**
	 * 编辑收货地址
	 * 
	 * @param activity
	 * @param uid
	 * @param id
	 * @param province
	 * @param city
	 * @param county
	 * @param address
	 * @param postalCode
	 * @param linkman
	 * @param phone
	 * @param requestListener
	 */
	public static void editAddress(Activity activity, String uid, String id,
			String province, String city, String county, String address,
			String postalCode, String linkman, String phone,
			StringResponseListener requestListener) {
		long time = System.currentTimeMillis();
		String sign = DensityUtil.hash(time + AppConfig.apiKey + uid);
		Map<String, String> params = new HashMap<String, String>();
		params.put("time", time + "");
		params.put("uid", uid);
		params.put("sign", sign);
		// Same fields as addAddress plus the id argument, posted to the addressedit path.
		params.put("id", id);
		params.put("sheng", province);
		params.put("shi", city);
		params.put("xian", county);
		params.put("jiedao", address);
		params.put("youbian", postalCode);
		params.put("shouhuoren", linkman);
		params.put("mobile", phone);
		String url = "http://api.shop.example/User/Address/addressedit";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"保存中", true);
	}

	/**
	 * 删除收货地址
	 * 
	 * @param activity
	 * @param uid
	 * @param id
	 * @param action
	 * @param requestListener
	 */
	public static void deleteAddress(Activity activity, String uid, String id,
			String action, StringResponseListener requestListener) {
		long time = System.currentTimeMillis();
		String sign = DensityUtil.hash(time + AppConfig.apiKey + uid);
		Map<String, String> params = new HashMap<String, String>();
		params.put("time", time + "");
		params.put("uid", uid);
		params.put("sign", sign);
		params.put("id", id);
		// The caller supplies action here. setDefaultAddress posts to the same addresscontrol path
		// with action set to setdef.
		params.put("action", action);
		String url = "http://api.shop.example/User/Address/addresscontrol";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"删除中", true);
	}

	/**
	 * 设置默认收货地址
	 */
	public static void setDefaultAddress(Activity activity, String uid,
			String id, String action, StringResponseListener requestListener) {
		long time = System.currentTimeMillis();
		String sign = DensityUtil.hash(time + AppConfig.apiKey + uid);
		Map<String, String> params = new HashMap<String, String>();
		params.put("time", time + "");
		params.put("uid", uid);
		params.put("sign", sign);
		params.put("id", id);
		params.put("action", "setdef");
		String url = "http://api.shop.example/User/Address/addresscontrol";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"设置中", true);
	}

	/**
	 * 晒单中心
	 */
	public static void loadShaidan(Activity activity, String uid,
			StringResponseListener requestListener) {
		long time = System.currentTimeMillis();
		String sign = DensityUtil.hash(time + AppConfig.apiKey + uid);
		Map<String, String> params = new HashMap<String, String>();
		params.put("time", time + "");
		params.put("uid", uid);
		params.put("sign", sign);
		// Signed fetch with no page field, unlike loadOrderList.
		String url = "http://api.shop.example/User/Orderlist/shaidan";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"加载中", true);
	}

	/**
	 * 夺宝记录
	 */
	public static void loadOrderList(Activity activity, String uid, String page,
			StringResponseListener requestListener) {
		long time = System.currentTimeMillis();
		String sign = DensityUtil.hash(time + AppConfig.apiKey + uid);
		Map<String, String> params = new HashMap<String, String>();
		params.put("time", time + "");
		params.put("uid", uid);
		params.put("sign", sign);
		// page is added after signing. It is not part of the hashed string, so sign covers only
		// time, apiKey and uid.
		params.put("page", page);
		String url = "http://api.shop.example/User/Orderlist";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"加载中", true);
	}

	/**
	 * 上传头像
	 */
	public static void uploadHeadImage(Activity activity, String uid,
			Bitmap headImgBitmap, StringResponseListener requestListener) {
		// One time value feeds the signature, the time field and the image file name; time 5000
		// gives 5000.png.
		long time = System.currentTimeMillis();
		String sign = DensityUtil.hash(time + AppConfig.apiKey + uid);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("time", time + "");
		params.put("uid", uid);
		params.put("sign", sign);
		// Holds a single part named photo0, built from the bitmap as a PNG. The list is raw-typed
		// and handed to upload together with the text parameters.
		ArrayList partBuilders = new ArrayList();
		partBuilders.add(new BitmapPartFactory().buildPngPart("photo0",
				time + ".png", headImgBitmap));
		String url = "http://api.shop.example/User/Setting/UploadHeartImg";
		// upload takes the part list before the params map, while post takes params right after
		// the URL.
		new HttpRequester().upload(activity, url, partBuilders, params,
				requestListener, true, "上传中", false);
	}

	/**
	 * 夺宝记录详细信息
	 */
	public static void loadGoList(Activity activity, String gid,
			String qishu, String page, StringResponseListener requestListener) {
		// The gid argument is posted under sid, with qishu and page as given. The request is
		// unsigned and both flags are false.
		Map<String, String> params = new HashMap<String, String>();
		params.put("sid", gid);
		params.put("qishu", qishu);
		params.put("page", page);
		String url = "http://api.shop.example/Index/ShopDetail/Golist";
		new HttpRequester().post(activity, url, params, requestListener, false,
				"获取中", false);
	}

	/**
	 * 加载图文详情
	 */
	public static void loadGraphicDetail(Activity activity, String gid,
			StringResponseListener requestListener) {
		// Unsigned lookup by gid with both flags true.
		Map<String, String> params = new HashMap<String, String>();
		params.put("gid", gid);
		String url = "http://api.shop.example/Index/ShopDetail/Tuwen";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"读取中", true);
	}

	/**
	 * 获取设置信息
	 */
	public static void loadSettings(Activity activity, String uid,
			StringResponseListener requestListener) {
		// Signed read. saveSettings posts to User/Setting/set with the same signature plus the
		// edited fields.
		long time = System.currentTimeMillis();
		String sign = DensityUtil.hash(time + AppConfig.apiKey + uid);
		Map<String, String> params = new HashMap<String, String>();
		params.put("time", time + "");
		params.put("uid", uid);
		params.put("sign", sign);
		String url = "http://api.shop.example/User/Setting";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"获取中", true);
	}

	/**
	 * 保存设置
	 */
	public static void saveSettings(Activity activity, String uid,
			String email, String signature, String nickname, String qq,
			StringResponseListener requestListener) {
		long currentTime = System.currentTimeMillis();
		String sign = DensityUtil.hash(currentTime + AppConfig.apiKey + uid);
		Map<String, String> params = new HashMap<String, String>();
		params.put("time", currentTime + "");
		params.put("uid", uid);
		params.put("sign", sign);
		// The arguments map to keys as follows: email to email, signature to qianming, nickname to
		// username, qq to qq. Null arguments are stored as null values.
		params.put("email", email);
		params.put("qianming", signature);
		params.put("username", nickname);
		params.put("qq", qq);
		String url = "http://api.shop.example/User/Setting/set";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"保存中", true);
	}

	/**
	 * 短信验证码验证
	 */
	public static void verifySmsCode(Activity activity, String mobile,
			String smsCode, StringResponseListener requestListener) {
		// Same path and fields as submitSmsVerify, but without device_token and with the last flag
		// true.
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("verify", smsCode);
		String url = "http://api.shop.example/User/Setting/DuanxinVerify";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"获取中", true);
	}

	/**
	 * 夺宝详情
	 */
	public static void loadShopDetail(Activity activity, String gid,
			StringResponseListener requestListener) {
		// gid is always sent; uid is added only when UserSession.isLoggedIn() returns true,
		// otherwise the request goes without it.
		Map<String, String> params = new HashMap<String, String>();
		params.put("gid", gid);
		if (UserSession.isLoggedIn()) {
			params.put("uid", UserSession.loginUser.getUser_data().getUid());
		}
		String url = "http://api.shop.example/Index/ShopDetail";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"获取中", true);
	}

	/**
	 * Lets the caller set both flags: showDialog fills the first slot and showErrorHint the last,
	 * where the other methods pass fixed values. The signature covers time, apiKey and uid only;
	 * type and page go alongside unsigned.
	 */
	public static void loadAccountList(Activity activity, String uid,
			String type, String page, StringResponseListener requestListener,
			boolean showDialog, boolean showErrorHint) {
		long currentTime = System.currentTimeMillis();
		String sign = DensityUtil.hash(currentTime + AppConfig.apiKey + uid);
		Map<String, String> params = new HashMap<String, String>();
		params.put("sign", sign);
		params.put("uid", uid);
		params.put("time", currentTime + "");
		params.put("type", type);
		params.put("page", page);
		String url = "http://api.shop.example/User/Accountlist";
		new HttpRequester().post(activity, url, params, requestListener,
				showDialog, "获取中", showErrorHint);
	}

	/**
	 * 夺宝详情
	 */
	public static void loadShopDetailByPeriod(Activity activity, String sid,
			String qishu, StringResponseListener requestListener) {
		// Same ShopDetail endpoint as loadShopDetail, but the item is identified by sid and qishu
		// instead of gid, and the first flag is false.
		Map<String, String> params = new HashMap<String, String>();
		params.put("sid", sid);
		params.put("qishu", qishu);
		if (UserSession.isLoggedIn()) {
			params.put("uid", UserSession.loginUser.getUser_data().getUid());
		}
		String url = "http://api.shop.example/Index/ShopDetail";
		new HttpRequester().post(activity, url, params, requestListener, false,
				"获取中", true);
	}

	/**
	 * Unsigned, with only page sent. Both flags come from the caller, as in loadAccountList.
	 */
	public static void loadShaidanList(Activity activity, String page,
			StringResponseListener requestListener, boolean showDialog,
			boolean showErrorHint) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", page);
		String url = "http://api.shop.example/Index/Shaidan";
		new HttpRequester().post(activity, url, params, requestListener,
				showDialog, "加载中", showErrorHint);
	}

	/**
	 * Only sd_id is posted; no uid or signature goes with it.
	 */
	public static void likeShaidan(Activity activity, String sdId,
			StringResponseListener requestListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sd_id", sdId);
		String url = "http://api.shop.example/User/Orderlist/ShaidanZan";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"点赞中", false);
	}

	/**
	 * 晒单详情
	 */
	public static void loadShaidanDetail(Activity activity, String sdId,
			StringResponseListener requestListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sd_id", sdId);
		String url = "http://api.shop.example/User/Orderlist/ShaidanDetail";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"加载中", true);
	}

	/**
	 * 评论晒单
	 */
	public static void commentShaidan(Activity activity, String sdId,
			String content, StringResponseListener requestListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sd_id", sdId);
		// Reads UserSession.loginUser with no null check. The caller must have a logged-in user,
		// or this line throws a NullPointerException.
		params.put("uid", UserSession.loginUser.getUser_data().getUid());
		params.put("pingcontent", content);
		String url = "http://api.shop.example/User/Orderlist/ShaidanPing";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"提交中", true);
	}

	/**
	 * 加载计算过程
	 */
	public static void loadCalculation(Activity activity, String gid,
			StringResponseListener requestListener) {
		// Unsigned fetch keyed by gid, with the first flag on.
		Map<String, String> map = new HashMap<String, String>();
		map.put("gid", gid);
		String url = "http://api.shop.example/Index/ShopDetail/Chakanjisuan";
		new HttpRequester().post(activity, url, map, requestListener, true,
				"加载中", false);
	}

	/**
	 * 抢宝列表
	 */
	public static void loadQiangbaoList(Activity activity, String uid,
			String page, boolean showDialog,
			StringResponseListener requestListener) {
		// The three Qiangbaolist calls (base, Publish, Going) send the same uid and page fields
		// and differ only in path. uid is not signed in any of them.
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", uid);
		map.put("page", page);
		String url = "http://api.shop.example/User/Qiangbaolist";
		new HttpRequester().post(activity, url, map, requestListener,
				showDialog, "加载中", false);
	}

	/**
	 * 抢宝列表(已发布)
	 */
	public static void loadQiangbaoPublished(Activity activity, String uid,
			String page, boolean showDialog,
			StringResponseListener requestListener) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", uid);
		map.put("page", page);
		String url = "http://api.shop.example/User/Qiangbaolist/Publish";
		new HttpRequester().post(activity, url, map, requestListener,
				showDialog, "加载中", false);
	}

	/**
	 * 抢宝列表(进行中)
	 */
	public static void loadQiangbaoGoing(Activity activity, String uid,
			String page, boolean showDialog,
			StringResponseListener requestListener) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", uid);
		map.put("page", page);
		String url = "http://api.shop.example/User/Qiangbaolist/Going";
		new HttpRequester().post(activity, url, map, requestListener,
				showDialog, "加载中", false);
	}

	/**
	 * 用户主页
	 */
	public static void loadUserProfile(Activity activity, String uid,
			StringResponseListener requestListener) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", uid);
		String url = "http://api.shop.example/Index/User";
		// Unsigned; only the uid whose page is requested is sent, not the viewer's.
		new HttpRequester().post(activity, url, map, requestListener, true,
				"加载中", false);
	}

	/**
	 * 他人的抢宝 已经参与
	 */
	public static void loadBoundQbList(Activity activity, String uid,
			String page, StringResponseListener requestListener) {
		// The Index/User sub-paths Qblist, Getlist and Sdlist all use this uid-plus-page shape
		// with both flags false.
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", uid);
		map.put("page", page);
		String url = "http://api.shop.example/Index/User/Qblist";
		new HttpRequester().post(activity, url, map, requestListener, false,
				"加载中", false);
	}

	/**
	 * 他人的抢宝 已经领取
	 */
	public static void loadGetList(Activity activity, String uid, String page,
			StringResponseListener requestListener) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", uid);
		map.put("page", page);
		String url = "http://api.shop.example/Index/User/Getlist";
		new HttpRequester().post(activity, url, map, requestListener, false,
				"加载中", false);
	}

	/**
	 * 他人的晒单
	 */
	public static void loadSdList(Activity activity, String uid, String page,
			StringResponseListener requestListener) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", uid);
		map.put("page", page);
		String url = "http://api.shop.example/Index/User/Sdlist";
		new HttpRequester().post(activity, url, map, requestListener, false,
				"加载中", false);
	}

	/**
	 * 加载商品列表
	 */
	public static void loadShopList(Activity activity, String classId,
			String sortType, String page, StringResponseListener requestListener) {
		Map<String, String> map = new HashMap<String, String>();
		// class is left out when classId is null or empty. sort and page are always stored, even
		// when null.
		if (!TextUtils.isEmpty(classId)) {
			map.put("class", classId);
		}
		map.put("sort", sortType);
		map.put("page", page);
		String url = "http://api.shop.example/Index/Shoplist";
		new HttpRequester().post(activity, url, map, requestListener, false,
				"加载中", false);
	}

	/**
	 * 搜索商品
	 */
	public static void searchShops(Activity activity, String searchText,
			String sortType, String page, StringResponseListener requestListener) {
		Map<String, String> map = new HashMap<String, String>();
		// searchText goes in as name with no emptiness check.
		map.put("name", searchText);
		map.put("sort", sortType);
		map.put("page", page);
		String url = "http://api.shop.example/Index/Shoplist/search";
		new HttpRequester().post(activity, url, map, requestListener, false,
				"加载中", false);
	}

	/**
	 * 邀请
	 */
	public static void loadInvite(Activity activity, String uid,
			StringResponseListener requestListener) {
		// Signed like the other uid calls, but with both flags false.
		long currentTime = System.currentTimeMillis();
		String sign = DensityUtil.hash(currentTime + AppConfig.apiKey + uid);
		Map<String, String> map = new HashMap<String, String>();
		map.put("time", currentTime + "");
		map.put("uid", uid);
		map.put("sign", sign);
		String url = "http://api.shop.example/User/Yaoqing";
		new HttpRequester().post(activity, url, map, requestListener, false,
				"加载中", false);
	}

	/**
	 * 提交邀请码
	 */
	public static void submitInviteCode(Activity activity, String uid,
			String inviteCode, StringResponseListener requestListener) {
		// Posts uid and the code under yaoqingma, without time or sign.
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", uid);
		map.put("yaoqingma",
				inviteCode);
		String url = "http://api.shop.example/User/Yaoqing/Yaoqingma";
		new HttpRequester().post(activity, url, map, requestListener, false,
				"提交中", false);
	}

	/**
	 * 提交晒单
	 */
	public static void submitShaidan(Activity activity,
			HashMap<String, String> params, ArrayList<? extends com.a.a.a.a_2> partBuilders,
			StringResponseListener requestListener) {
		// The caller builds both the text params and the parts list; this method adds only the URL
		// and flags. Any signature must already be in params.
		String url = "http://api.shop.example/User/Orderlist/Addshaidan";
		new HttpRequester().upload(activity, url, partBuilders, params,
				requestListener, true, "提交中", false);
	}

	/**
	 * 提交虚拟地址
	 */
	public static void submitVirtualAddress(Activity activity, String uid,
			String mobile, String qq, StringResponseListener requestListener) {
		// Signed; mobile and qq are posted beside the signature fields.
		long currentTime = System.currentTimeMillis();
		String sign = DensityUtil.hash(currentTime + AppConfig.apiKey + uid);
		Map<String, String> params = new HashMap<String, String>();
		params.put("time", currentTime + "");
		params.put("uid", uid);
		params.put("sign", sign);
		params.put("mobile", mobile);
		params.put("qq", qq);
		String url = "http://api.shop.example/User/Address/VirtualDizhi";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"提交中", false);
	}

	/**
	 * 刷新购物车
	 */
	public static void refreshCart(Activity activity, String gid, String uid,
			StringResponseListener requestListener) {
		long currentTime = System.currentTimeMillis();
		String sign = DensityUtil.hash(currentTime + AppConfig.apiKey + uid);
		// HashMap keeps no insertion order, so putting sign first does not fix its position among
		// the fields.
		Map<String, String> params = new HashMap<String, String>();
		params.put("sign", sign);
		params.put("time", currentTime + "");
		params.put("gid", gid);
		params.put("uid", uid);
		String url = "http://api.shop.example/Index/Go/Cart";
		new HttpRequester().post(activity, url, params, requestListener, false,
				"刷新中", false);
	}

	/**
	 * 领取红包
	 */
	public static void claimRedPacket(Activity activity, String uid,
			StringResponseListener requestListener) {
		// Signed request that carries only time, uid and sign, with both flags false.
		long currentTime = System.currentTimeMillis();
		String sign = DensityUtil.hash(currentTime + AppConfig.apiKey + uid);
		Map<String, String> params = new HashMap<String, String>();
		params.put("sign", sign);
		params.put("uid", uid);
		params.put("time", currentTime + "");
		String url = "http://api.shop.example/User/Huodong/hongbao";
		new HttpRequester().post(activity, url, params, requestListener, false,
				"提交中", false);
	}

	/**
	 * 充值
	 */
	public static void rechargeWithSanfang(Activity activity, String money,
			StringResponseListener requestListener) {
		Map<String, String> params = new HashMap<String, String>();
		// uid is read from UserSession.loginUser with no null check, so a call with no logged-in
		// user throws a NullPointerException. money is passed as given.
		params.put("uid", UserSession.loginUser.getUser_data().getUid());
		params.put("money", money);
		String url = "http://api.shop.example/User/SanfangPay/toclient";
		new HttpRequester().post(activity, url, params, requestListener, false,
				"充值中", false);
	}
	
	/**
	 * 微信支付结果
	 */
	public static void submitWeixinPayResult(Activity activity, String outTradeNo, String money, StringResponseListener requestListener) {
		Map<String, String> params = new HashMap<String, String>();
		// The trade number is sent under code. queryWeixinPayResult posts to the same payresult
		// path with code only and no money.
		params.put("code", outTradeNo);
		params.put("money", money);
		String url = "http://api.shop.example/User/WXPay/payresult";
		new HttpRequester().post(activity, url, params, requestListener, false,
				"提交中", false);
	}

	/**
	 * 微信支付结果查询
	 */
	public static void queryWeixinPayResult(Activity activity,
			String wxOutTradeNo, StringResponseListener responseListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("code", wxOutTradeNo);
		String url = "http://api.shop.example/User/WXPay/payresult";
		new HttpRequester().post(activity, url, params, responseListener,
				false, "提交中", false);
	}

	/**
	 * iApp支付
	 */
	public static void payWithIappay(Activity activity, String uid,
			String money, StringResponseListener responseListener) {
		// Unsigned: sends uid and money in the same form as payWithWeixin, to the Iappay path.
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", uid);
		map.put("money", money);
		String url = "http://api.shop.example/User/Iappay/androidpay";
		new HttpRequester().post(activity, url, map, responseListener, false,
				"提交中", false);
	}

	/**
	 * 邀请朋友列表
	 */
	public static void loadInviteList(Activity activity, String uid,
			StringResponseListener requestListener) {
		// Signed with time, apiKey and uid; both flags are false.
		long time = System.currentTimeMillis();
		String sign = DensityUtil.hash(time + AppConfig.apiKey + uid);
		Map<String, String> params = new HashMap<String, String>();
		params.put("time", time + "");
		params.put("uid", uid);
		params.put("sign", sign);
		String url = "http://api.shop.example/User/Yaoqing/Getlist";
		new HttpRequester().post(activity, url, params, requestListener, false,
				"获取中", false);
	}

	/**
	 * 支付
	 * 
	 * @param activity
	 * @param hongbaoId
	 *            红包id
	 * @param fufen
	 *            福分
	 * @param shopInfo
	 *            商品信息
	 * @param requestListener
	 */
	public static void submitPayment(Activity activity, String hongbaoId,
			String fufen, String shopInfo,
			StringResponseListener requestListener) {
		// Time is read first but used only once the login check passes.
		long time = System.currentTimeMillis();
		if (UserSession.loginUser == null) {
			ToastUtil.showToast(activity, "数据刷新异常！", Toast.LENGTH_SHORT);
			return;
		}
		String uid = UserSession.loginUser.getUser_data().getUid();
		String sign = DensityUtil.hash(time + AppConfig.apiKey + uid);
		Map<String, String> params = new HashMap<String, String>();
		params.put("time", time + "");
		params.put("uid", uid);
		params.put("sign", sign);
		// hongbao_id and fufen are each dropped when null or empty. A payment with neither sends
		// only time, uid, sign and shop.
		if (!TextUtils.isEmpty(hongbaoId)) {
			params.put("hongbao_id", hongbaoId);
		}
		if (!TextUtils.isEmpty(fufen)) {
			params.put("fufen", fufen);
		}
		// shop is stored unconditionally and is not part of the hashed string.
		params.put("shop", shopInfo);
		String url = "http://api.shop.example/Index/Go/paysubmit";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"支付中", false);
	}

	/**
	 * 读取支付信息
	 */
	public static void loadPayInfo(Activity activity,
			StringResponseListener requestListener) {
		// Same login guard and signature as submitPayment, with no extra fields and the first flag
		// off.
		long time = System.currentTimeMillis();
		if (UserSession.loginUser == null) {
			ToastUtil.showToast(activity, "数据刷新异常！", Toast.LENGTH_SHORT);
			return;
		}
		String uid = UserSession.loginUser.getUser_data().getUid();
		String sign = DensityUtil.hash(time + AppConfig.apiKey + uid);
		Map<String, String> params = new HashMap<String, String>();
		params.put("time", time + "");
		params.put("uid", uid);
		params.put("sign", sign);
		String url = "http://api.shop.example/Index/Go/payinfo";
		new HttpRequester().post(activity, url, params, requestListener, false,
				"读取中", false);
	}

	/**
	 * 提交意见反馈
	 * 
	 * @param activity
	 * @param email
	 * @param content
	 * @param requestListener
	 */
	public static void submitFeedback(Activity activity, String email,
			String content, StringResponseListener requestListener) {
		// Unsigned and needs no login state; email and content are stored as given.
		Map<String, String> params = new HashMap<String, String>();
		params.put("email", email);
		params.put("content", content);
		String url = "http://api.shop.example/Index/Feedback";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"提交中", false);
	}

	/**
	 * 加载物流信息
	 * 
	 * @param activity
	 * @param order_id
	 * @param requestListener
	 */
	public static void loadLogistics(Activity activity, String order_id,
			String uid, StringResponseListener requestListener) {
		// order_id is posted under id. The signature covers uid, not the order id.
		long time = System.currentTimeMillis();
		String sign = DensityUtil.hash(time + AppConfig.apiKey + uid);
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", order_id);
		params.put("time", time + "");
		params.put("uid", uid);
		params.put("sign", sign);
		String url = "http://api.shop.example/User/Orderlist/wuliu";
		new HttpRequester().post(activity, url, params, requestListener, false,
				"获取中", false);
	}

	/**
	 * 确认收货
	 * 
	 * @param activity
	 * @param orderId
	 * @param requestListener
	 */
	public static void confirmReceipt(Activity activity, String orderId,
			StringResponseListener requestListener) {
		long time = System.currentTimeMillis();
		// Here the order id takes uid's place in the signature (time + apiKey + orderId), and no
		// uid field is sent.
		String sign = DensityUtil.hash(time + AppConfig.apiKey + orderId);
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", orderId);
		params.put("time", time + "");
		params.put("sign", sign);
		String url = "http://api.shop.example/User/Orderlist/querenshouhuo";
		new HttpRequester().post(activity, url, params, requestListener, false,
				"获取中", false);
	}

	/**
	 * 加载验证码
	 * 
	 * @param activity
	 * @param uid
	 * @param shopId
	 * @param requestListener
	 */
	public static void loadCheckCode(Activity activity, String uid,
			String shopId, StringResponseListener requestListener) {
		// Unsigned; shopId goes under shopid, next to uid.
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("shopid", shopId);
		String url = "http://api.shop.example/Index/ShopDetail/checkcode";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"获取中", false);
	}

	/**
	 * 加载绑定信息
	 */
	public static void loadBinding(Activity activity, String qqId, String wxId,
			StringResponseListener requestListener) {
		// Both qq_id and wx_id are stored even when null or empty.
		Map<String, String> params = new HashMap<String, String>();
		params.put("qq_id", qqId);
		params.put("wx_id", wxId);
		String url = "http://api.shop.example/User/Band";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"获取中", false);
	}

	/**
	 * 是否绑定帐号已经注册
	 */
	public static void checkBindingRegistered(Activity activity,
			String username, String qqId, String wxId,
			StringResponseListener requestListener) {
		// The username argument is sent as mobile, next to both binding ids.
		Map<String, String> params = new HashMap<String, String>();
		params.put("qq_id", qqId);
		params.put("wx_id", wxId);
		params.put("mobile", username);
		String url = "http://api.shop.example/User/Band/check_reg";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"获取中", false);
	}

	/**
	 * 绑定方式登录
	 */
	public static void loginByBinding(Activity activity, String qqId,
			String username, String password,
			StringResponseListener requestListener) {
		// Posts to the same Band/login path as loginBoundAccount, but with mobile and password
		// fields instead of uid, time and sign, and without wx_id.
		Map<String, String> params = new HashMap<String, String>();
		params.put("qq_id", qqId);
		params.put("mobile", username);
		params.put("password", password);
		String url = "http://api.shop.example/User/Band/login";
		new HttpRequester().post(activity, url, params, requestListener, true,
				"获取中", false);
	}

}
