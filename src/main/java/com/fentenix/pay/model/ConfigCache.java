/*
 * Persists the payment module's server-supplied settings in a PreferenceStore and reads them back,
 * parsing dash-separated strings into rates, event flags and integer lists. saveServerConfig,
 * putString and saveChannelEntries write to the store, and every getter rereads the store on each
 * call. Conversion between charge units and real amounts goes through the stored rate, which is
 * parsed again on every use. Access is through the lazily created getInstance singleton, whose
 * constructor opens the store.
 */
package com.fentenix.pay.model;

import android.text.TextUtils;

import com.fentenix.payment.model.ClientConfig;
import com.fentenix.payment.model.NameValueParam;
import com.fentenix.payment.model.RechargeType;
import com.fentenix.prefs.PreferenceStore;
import com.fentenix.util.MathUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ConfigCache {
	private static ConfigCache instance = null;

	public static final String RECHARGE_KEY 	= "rech";
	public static final String BANK_RECHARGE_KEY 	= "bank_rech";
	public static final String SERVICE_TEL_KEY 	= "service_tel"; // 客服电话
	public static final String AGR_URL_KEY 		= "agr_url"; // 用户协议地址
	public static final String BANK_URL_KEY 	= "bank_url";
	public static final String FAQ_URL_KEY 		= "faq_url";// 常见问题地址
	public static final String VERSION_KEY 		= "ver"; // 配置文件版本号
	public static final String EVENT_SW_KEY 	= "event_sw";// 本地事件开关
	public static final String EVENTS_KEY 		= "events"; // 本地事件列表
	public static final String SEND_TIMES_KEY 	= "send_times";// 发送次数
	public static final String PUSH_SW_KEY 		= "push_sw";// 推送开关
	public static final String NO_PWD_KEY 		= "no_pwd"; // 自动付款开关
	public static final String CUR_RATE_KEY 	= "cur_rate";// 计费倍率
	public static final String UNIT_KEY 		= "unit";// 货币单位
	public static final String MOBI_CFG_KEY 	= "mobi_cfg";// 手机归属地地址
	public static final String GAME_CFG_KEY 	= "game_cfg"; // 游戏配置列表
	public static final String HELP_URL_KEY 	= "help_url";// 支付帮助
	public static final String PAYHUB_TITLE_KEY = "payhub_title";// payhub标题
	public static final String GUIDE_SW_KEY 	= "guide_sw";// 新手引导开关
	public static final String LAST_PAY_TYPE_KEY = "last_pety_type_key";// 记录上一次支付类型
	public static final String NO_PWD_LIST_KEY 	= "nopwdlist"; // 免密码支付列表

	private static PreferenceStore preferenceStore = null;
	private int 	sendTimesCount 		= 0;
	/**
	 * Default for isEventSwitchOn when no switch is stored; 0 means off, since only "1" turns it
	 * on.
	 */
	private int		eventSwitchDefault 	= 0;
	private int		retryDefault 		= 3;

	/**
	 * Holds the same string as GUIDE_SW_KEY, so both name one preference entry.
	 */
	public static final String GUIDE_SW_ALT_KEY= "guide_sw";// 新手引导

	private String 	curUnit 			= "";
	private String  curVersion 			= "";
	/**
	 * Shared result of getRechargeList, cleared and refilled on each call rather than replaced.
	 */
	List			rechargeList		= new ArrayList();

	private ConfigCache() {
		preferenceStore = new PreferenceStore();
	}

	public static ConfigCache getInstance() {
		if (instance == null) {
			instance = new ConfigCache();
		}
		return instance;
	}

	/**
	 * 元转分
	 */
	public int toChargeUnit(double amount) {
		// 价格*倍率1/倍率2, 再乘以100
		return (int)MathUtil.multiply(MathUtil.divide(
				MathUtil.multiply(amount, getRateConfig().rate1),
				getRateConfig().rate2), 100D);
	}

	/**
	 * 分转元
	 */
	public int toRealMoney(int amount) {
		// Inverse of toChargeUnit: with a stored rate of "1-10-x", toChargeUnit(50) gives
		// 50*1/10*100 = 500 and toRealMoney(500) gives 500/100*10/1 = 50; both int casts drop any
		// fraction.
		return (int)MathUtil.divide(
				MathUtil.multiply(MathUtil.divide(amount, 100D), getRateConfig().rate2),
				getRateConfig().rate1);
	}

	/**
	 * Parsed form of the cur_rate preference "rate1-rate2-unit"; fields stay 0 and null when the
	 * value is absent or too short.
	 */
	public static class RateConfig {
		public int rate1;
		public int rate2;
		public String rateUnit;
	}

	/**
	 * Four on/off flags that getEventConfig fills from the events preference, one per
	 * dash-separated position.
	 */
	public static class EventConfig {
		public boolean eventOne;
		public boolean eventTwo;
		public boolean eventThree;
		public boolean eventFour;
	}

	public RateConfig getRateConfig(){
		RateConfig rateConfig = new RateConfig();
		String tmp = preferenceStore.getString(CUR_RATE_KEY, "");
		boolean isEmpty = TextUtils.isEmpty(tmp);
		try {
			if (isEmpty) {
				return rateConfig;
			}
			// For "1-10-coin" this gives rate1=1, rate2=10 and rateUnit="coin"; a shorter value
			// such as "5" sets rate1, then list[1] throws, and the catch returns the fields
			// already set.
			String[] list = tmp.split("-");
			if ((list != null) && (list.length != 0)) {
				// A non-numeric part throws NumberFormatException, which the same catch swallows.
				rateConfig.rate1 = Integer.parseInt(list[0]);
				rateConfig.rate2 = Integer.parseInt(list[1]);
				rateConfig.rateUnit = list[2];
			}
		} catch (Exception e) {}
		return rateConfig;
	}
   /**
    * Empty-string default, so callers can't tell an absent key from a stored empty value.
    */
   public String  getString(String key){
	   return preferenceStore.getString(key, "");
   }
	public List getRechargeList(RechargeType payInfo) {
		// Clearing the shared list means any list returned earlier by this method changes too.
		if (rechargeList!=null && rechargeList.size()>0){
			rechargeList.clear();
		}
		String tmp = preferenceStore.getString(RECHARGE_KEY, "");
		if (!TextUtils.isEmpty(tmp)) {
			String[] list = tmp.split("-");
			// Guards values made only of dashes, which split to an empty array.
			if ((list == null) || (list.length == 0))
				return rechargeList;
			for (int i = 0; i < list.length; i++) {
				try {
					int value = Integer.parseInt(list[i]);

					// Each entry is scaled by 100 before comparing with payInfo.minPayFee: with
					// "10-50-abc" and minPayFee 2000, 10 gives 1000 and is dropped, 50 gives 5000
					// and is kept, and "abc" fails to parse and is skipped.
					BigDecimal temp = new BigDecimal(value);
					BigDecimal bigDecimal = temp.multiply(new BigDecimal(100));
					int money = bigDecimal.intValue();
					// A null payInfo throws here and the catch skips the entry, so every entry is
					// dropped.
					if (money >= payInfo.minPayFee) {
						rechargeList.add(Integer.parseInt(list[i]));
					}
				} catch (Exception e) {}
			}
		}
		return rechargeList;
	}

	/**
	 * Overwrites eleven keys from the server config; the rate, event, send-times, push and
	 * no-password keys are not written here.
	 */
	public void saveServerConfig(ClientConfig cConfig){
		preferenceStore.putString(FAQ_URL_KEY, cConfig.serUrl);
		preferenceStore.putString(AGR_URL_KEY, cConfig.agrUrl);
		preferenceStore.putString(BANK_URL_KEY, cConfig.bankUrl);
		preferenceStore.putString(RECHARGE_KEY, cConfig.rechargeInfo);
		preferenceStore.putString(BANK_RECHARGE_KEY, cConfig.bankRechargeInfo);
		preferenceStore.putString(GAME_CFG_KEY, cConfig.gameConfig);
		preferenceStore.putString(SERVICE_TEL_KEY, cConfig.serTel);
		preferenceStore.putString(MOBI_CFG_KEY, cConfig.mobileConfig);
		// Stored as text; getVersion returns "0" until this has been saved.
		preferenceStore.putString(VERSION_KEY, cConfig.cfgVersion + "");
		preferenceStore.putString(PAYHUB_TITLE_KEY, cConfig.payhubTitle);
		preferenceStore.putString(UNIT_KEY, cConfig.unit);
	}

	public void putString(String key , String value){
		preferenceStore.putString(key,value);
	}

	public void saveChannelEntries(NameValueParam[] entries){
		preferenceStore.putPairs(entries);
	}
	public boolean isEventSwitchOn(){
		// Only a stored "1" counts as on; when the key is absent the default comes from
		// eventSwitchDefault.
		return "1".equalsIgnoreCase(preferenceStore.getString(
				EVENT_SW_KEY, eventSwitchDefault + ""));
	}

	public String getVersion(){
		return preferenceStore.getString(VERSION_KEY, 0 + "");
	}

	public String getFaqUrl() {
		return preferenceStore.getString(FAQ_URL_KEY, "");
	}

	public String getAgrUrl() {
		return preferenceStore.getString(AGR_URL_KEY, "");
	}

	public String getBankUrl() {
		return preferenceStore.getString(BANK_URL_KEY, "");
	}

	public String getServiceTel() {
		return preferenceStore.getString(SERVICE_TEL_KEY, "");
	}

	/**
	 * 获取归属地地址
	 */
	public String getMobiCfg(){
		return preferenceStore.getString(MOBI_CFG_KEY, "");
	}
	/**
	 * 获取游戏配置列表
	 */
	public String getGameCfg(){
		return preferenceStore.getString(GAME_CFG_KEY, "");
	}

	/**
	 * 获取标题
	 */
	public String getPayhubTitle(){
		// Unlike the other getters, this one and getUnit fall back to non-empty text.
		return preferenceStore.getString(PAYHUB_TITLE_KEY, "示例收银台");
	}
	public String getUnit(){
		return preferenceStore.getString(UNIT_KEY, "示例币");
	}
	public EventConfig getEventConfig(){
		EventConfig eventConfig = new EventConfig();
		String tmp = preferenceStore.getString(EVENTS_KEY, "");
		boolean isEmpty = TextUtils.isEmpty(tmp);
		try {
			if (isEmpty) {
				return eventConfig;
			}
			// For "1-0-1-1" the flags become true, false, true, true; with fewer than four parts
			// the missing index throws, is caught, and the remaining flags stay false.
			String[] list = tmp.split("-");
			if ((list != null) && (list.length != 0)) {
				eventConfig.eventOne = list[0].equals("1")?true:false;
				eventConfig.eventTwo = list[1].equals("1")?true:false;
				eventConfig.eventThree = list[2].equals("1")?true:false;
				eventConfig.eventFour = list[3].equals("1")?true:false;
			}
		} catch (Exception e) {}
		return eventConfig;
	}
	public int getSendTimes() {
		// Returns 5 when the key is absent or holds a non-number.
		int times= 5;
		try {
			times =  Integer.parseInt(preferenceStore.getString(
					SEND_TIMES_KEY, "5"));
		} catch (Exception e) {}
		return times;
	}
    public boolean isPushOn(){
    	// Only an exact "1" turns push on; an absent key means off.
    	return preferenceStore.getString(PUSH_SW_KEY, "").equals("1");
    }
	public List getNoPwdList() {
		// A new list on each call, unlike getRechargeList; parts that fail to parse are skipped,
		// so "3-x-7" gives [3, 7].
		List temp = new ArrayList();
		String tmp = preferenceStore.getString(NO_PWD_LIST_KEY, "");
		if (!TextUtils.isEmpty(tmp)) {
			String[] list = tmp.split("-");
			if ((list == null) || (list.length == 0)) {
				return temp;
			}
			for (int i = 0; i < list.length; i++) {
				try {
					temp.add(Integer.parseInt(list[i]));
				} catch (Exception ex) {}
			}
		}
		return temp;
	}
}
