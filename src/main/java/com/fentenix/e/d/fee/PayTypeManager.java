/*
 * Keeps one shared payment-selection state as a lazily created singleton: the order, its fee
 * channel, the pay types offered, the account parameters and the parsed fee items. setOrderInfo
 * sets currentChannel, whose price drives calcChannelFee. filterByFee uses that fee to turn
 * channelList into visibleChannels, so setOrderInfo should run before setChannels or
 * applyPayParams. applyPayParams and applyFeeItems read resource entries: type 10 sets maxAmount
 * and type 20 fills feeItems. Each then refilters the visible channels. reset and release drop the
 * shared instance.
 */
package com.fentenix.e.d.fee;

import android.content.Context;
import android.text.TextUtils;

import com.fentenix.pay.model.ConfigCache;
import com.fentenix.prefs.PreferenceStore;
import com.fentenix.payment.response.PaySchemaBean;
import com.fentenix.payment.model.AccountInfo;
import com.fentenix.payment.model.FeeInfo;
import com.fentenix.payment.model.OrderInfo;
import com.fentenix.payment.model.ResourceInfo;
import com.fentenix.payment.model.RechargeType;
import com.fentenix.util.Logger;
import com.fentenix.util.MathUtil;
import com.fentenix.utils.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: PayTypeManager
 * @Description: payType管理器
 */
public class PayTypeManager {

	/**
	 * Created on first getInstance call; reset and release null it, so the next call builds a
	 * fresh object with empty lists.
	 */
	private static PayTypeManager instance;
	
	/**
	 * setChannels sets this to the first pay type of the order; computeFee and getSelectedFee read
	 * it.
	 */
	private RechargeType selectedPayType;
	private FeeInfo currentChannel;//选中的channel
	private AccountInfo payParams = new AccountInfo();
	private OrderInfo orderInfo;

	/**
	 * setOrderInfo clears this and adds at most one entry, the order's feeInfo.
	 */
	private List pendingChannels = new ArrayList();
	private List channelList = new ArrayList();
	/**
	 * Stays null until the first filterByFee run, and becomes null again when channelList is
	 * empty.
	 */
	private List visibleChannels = null;
	/**
	 * Narrowed by filterAvailableChannels, so it can become null; setSelectableChannels recreates
	 * it.
	 */
	private List selectableChannels = new ArrayList();
	private List feeItems = new ArrayList();

	private boolean changed = false;

	/**
	 * Filled from a resource entry of type 10 through Integer.parseInt.
	 */
	private long maxAmount;

	public static final int MAX_CHANNEL_COUNT = 20;
	public static final int MODE_DEFAULT = 0;
	public static final int MODE_ALTERNATE = 1;

	public static PayTypeManager getInstance() {
		if (instance == null) {
			synchronized (PayTypeManager.class) {
				if (instance == null)
					instance = new PayTypeManager();
			}
		}
		return instance;
	}

	/**
	 * 
	 * @Title: parseFeeItems
	 * @Description: 解析扣费信息
	 */
	private static ArrayList parseFeeItems(String feeItems) {
		// Splits the text on "&" into records and each record on ",": bindId, bank name, card
		// type, card number and an optional fifth flag. For "a,B,C,12345678&x,y" only the first
		// record is kept, with lastNo "5678". The second record has two fields, so item[2] throws
		// and that record is skipped. Blank input gives an empty list.
		ArrayList items = new ArrayList();
		if (!StringUtil.isBlank(feeItems) && !TextUtils.isEmpty(feeItems)) {

			String[] pay = feeItems.split("&");
			if (pay == null || pay.length == 0) {
				return items;
			}

			for (String s1 : pay) {

				try {
					String[] item = s1.split(",");
					PaySchemaBean fee = new PaySchemaBean();
					fee.bindId = item[0];
					fee.bankName = item[1];
					fee.cardType = item[2];

					// 只保留后四位
					String str = item[3];
					if (str.length() > 4) {
						str = str.substring(str.length() - 4);
					}
					fee.lastNo = str;

					// The flag is read only when there are exactly five fields; a non-numeric flag
					// throws, and the whole record is dropped before add.
					if (item.length == 5)
						fee.ifEntrustPay = Integer.valueOf(item[4]);
					items.add(fee);
				} catch (Exception localException) {

				}
			}
		}
		return items;
	}

	/**
	 * 获取不为空列表
	 * @param availableChannels
	 * @return
	 */
	private static List filterAvailableChannels( List availableChannels ){
		// Returns null, not an empty list, for null or empty input. Keeps the non-null pay types
		// for which ConfigCache holds a non-empty recharge list.
		List result = null;
		if (availableChannels != null && !availableChannels.isEmpty()) {
			List availables = Collections.unmodifiableList(availableChannels);

			if (availables != null && !availables.isEmpty()) {
				result = new ArrayList(availables.size());
				for (Object channel : availables) {
					if( channel == null )
						continue;

					RechargeType rechargeType = (RechargeType) channel;
					List list = ConfigCache.getInstance().getRechargeList(rechargeType);
					if(list != null && list.size() != 0)
						result.add(channel);
				}
			}
		}

		return result;
	}

	/**
	 * 根据最小充值筛选（sdk扣费明细）
	 * @param channels
	 * @return
	 */
	private List filterByFee(List channels) {

		// Keeps the pay types whose calcChannelFee is at least minPayFee. With currentChannel
		// null, calcChannelFee returns -1, so a type survives only if its minPayFee is at most -1.
		// Null or empty input gives null.
		List result = null;
		if (channels != null && !channels.isEmpty()) {
			List availables = Collections.unmodifiableList(channels);

			if (availables != null && !availables.isEmpty()) {
				result = new ArrayList(availables.size());
				for (Object e : availables) {
					if(e == null)
						continue;
					int channelFee = calcChannelFee((RechargeType) e);

					RechargeType rechargeType = (RechargeType) e;
					if (channelFee >= rechargeType.minPayFee) {
						result.add(e);
					}
				}
			}
		}
		return result;
	}

	/**
	 * 
	 * @Title: reset
	 * @Description: 重置PayTypeManager
	 */
	public static synchronized void reset() {
		// Clears only the static reference; callers still holding the old object keep its state.
		instance = null;
	}

	public List getChannelFees(RechargeType payType) {
		return ConfigCache.getInstance().getRechargeList(payType);
	}

	public void selectChannel(int position) {
		try {
			// pendingChannels holds at most one entry, so only position 0 succeeds. Any other
			// position throws, is logged and leaves currentChannel unchanged.
			currentChannel = (FeeInfo) pendingChannels.get(position);
			// Fees depend on currentChannel's price, so the visible list is rebuilt after each
			// change.
			visibleChannels = filterByFee(channelList);
		} catch (Exception e) {
			Logger.error("notifyFeeSelectChanged error, e=" + e.getLocalizedMessage());
		}
	}

	public void saveLastPayType(Context context, RechargeType rechargeType) {
		PreferenceStore pz = new PreferenceStore(context);
		pz.putString("last_pety_type_key", "" + rechargeType.payType);
	}

	public void applyPayParams(AccountInfo pp) {
		if (pp != null) {
			payParams.loginName = pp.loginName;
			payParams.accountId = pp.accountId;
			payParams.resourceList = pp.resourceList;
			payParams.noPwdLimit = pp.noPwdLimit;
			payParams.status = pp.status;
			payParams.aStatus = pp.aStatus;
			payParams.tips = pp.tips;
			
			// Mirrors the no-password limit as text into ConfigCache under "no_pwd".
			ConfigCache.getInstance().putString("no_pwd", "" + pp.noPwdLimit);

			// A null rechargeTypes keeps the earlier value instead of clearing it.
			if( pp.rechargeTypes != null ){
				payParams.rechargeTypes = pp.rechargeTypes;
			}

			try {
				if (feeItems != null) {
					feeItems.clear();
				}
				// A bad number in a type 10 entry ends the loop through the catch, so later
				// entries, including type 20, are not read.
				for (int index = 0; payParams.resourceList != null && index < payParams.resourceList.length; index++) {
					if (pp.resourceList[index].resourceType == 10) {
						maxAmount = Integer.parseInt(payParams.resourceList[index].resourceInfo);
					}
					if (payParams.resourceList[index].resourceType == 20) {
						feeItems = parseFeeItems(payParams.resourceList[index].resourceInfo);
					}
				}
			} catch (NumberFormatException localNumberFormatException) {
			}
			visibleChannels = filterByFee(channelList);
		}
	}

	public void setOrderInfo(OrderInfo orderInfo) {
		if (pendingChannels != null) {
			pendingChannels.clear();
		}
		this.orderInfo = orderInfo;
		if (orderInfo != null && orderInfo.feeInfo != null) {
			pendingChannels.add(orderInfo.feeInfo);
		}
		// If the new order has no feeInfo, currentChannel keeps its previous value.
		if (pendingChannels != null && !pendingChannels.isEmpty()) {
			currentChannel = (FeeInfo) pendingChannels.get(0);
		}
	}

	public void setSelectableChannels(RechargeType[] channels) {
		if (selectableChannels != null) {
			selectableChannels.clear();
		}else {
			selectableChannels = new ArrayList();
		}

		if (channels != null) {
			for (int i = 0; i < channels.length; i++) {
				selectableChannels.add(channels[i]);
			}
		}
		
		selectableChannels = filterAvailableChannels(selectableChannels);
	}

	/**
	 * A null or empty list only clears feeItems; it returns before maxAmount and visibleChannels
	 * are touched.
	 */
	public void applyFeeItems(ResourceInfo[] list) {
		if (feeItems != null) {
			feeItems.clear();
		}
		if( list == null || list.length == 0 )
			return ;

		if (payParams == null) {
			payParams = new AccountInfo();
		}
		payParams.resourceList = list;

		try {
			if (feeItems != null) {
				feeItems.clear();
			}
			for (int index = 0; index < payParams.resourceList.length; index++) {
				if (payParams.resourceList[index].resourceType == 10) {
					maxAmount = Integer.parseInt(payParams.resourceList[index].resourceInfo);
				}
				if (payParams.resourceList[index].resourceType == 20) {
					feeItems = parseFeeItems(payParams.resourceList[index].resourceInfo);
				}
			}
		} catch (NumberFormatException localNumberFormatException) {
		}
		visibleChannels = filterByFee(channelList);
	}

	public void removeFeeItems( String[] feeCodes ){
		if (feeCodes == null || feeCodes.length == 0 || feeItems == null
				|| feeItems.isEmpty()) {
            return;
        }
		
		int cnt = feeItems.size();
		// Indexed by bindId, so with duplicate bindIds only the last item is reachable and
		// removable. An unknown code looks up null, and remove(null) removes nothing unless the
		// list holds a null.
		Map<String, PaySchemaBean> itemsByCode = new HashMap<String, PaySchemaBean>(feeItems.size());
		for(int i=0; i < cnt; i++ ){
			PaySchemaBean feeItem = (PaySchemaBean)feeItems.get(i);
			if(feeItem == null || TextUtils.isEmpty(feeItem.bindId) )
				continue;
			itemsByCode.put(feeItem.bindId, feeItem);
		}
		
		try{
            for (String feeCode : feeCodes) {
                if(!TextUtils.isEmpty(feeCode))
                    feeItems.remove(itemsByCode.get(feeCode));
            }
		}catch(Exception e){
			Logger.error(e.getLocalizedMessage());
		}

		visibleChannels = filterByFee(channelList);
		selectableChannels = filterAvailableChannels(selectableChannels);
	}

	/**
	 * When discount is positive, the price is passed to MathUtil.multiply with 1, rechargeRate+100
	 * and discount, and the result is divided by 100. Otherwise discount is left out and nothing
	 * is divided. A zero result becomes 1, and any exception, such as a null selectedPayType,
	 * gives -1.
	 */
	public int computeFee(int price) {

		try {
			int fee = 0;// 计算结果为0时按最低扣费1处理
			if (selectedPayType.discount > 0) {
				fee = MathUtil.multiply(
						String.valueOf(price), "1",
						"" + (selectedPayType.rechargeRate + 100),
						"" + selectedPayType.discount)
						.divide(new BigDecimal("100")).intValue();
			} else {
				fee = MathUtil.multiply(String.valueOf(price), "1", ""
						+ (selectedPayType.rechargeRate + 100)).intValue();
			}
			if (fee == 0) {
				fee = 1;
			}
			return fee;
		} catch (Exception localException) {
		}
		return -1;
	}

	public RechargeType getSelectedPayType() {
		return selectedPayType;
	}

	/**
	 * order must not be null, since payTypes is read from it. An empty payTypes list leaves
	 * selectedPayType at its previous value.
	 */
	public void setChannels(OrderInfo order) {

		if (visibleChannels != null) {
			visibleChannels.clear();
		} else {
			visibleChannels = new ArrayList();
		}
		if (channelList != null) {
			channelList.clear();
		} else {
			channelList = new ArrayList();
		}
		if (order.payTypes != null) {
			for (int i = 0; i < order.payTypes.length; i++) {
				RechargeType payType = order.payTypes[i];
					channelList.add(payType);
			}
		}
		if (channelList != null && !channelList.isEmpty()) {
			selectedPayType = (RechargeType) channelList.get(0);
		}

		changed = false;

		// After filtering, the first visible entry with the same payType becomes the selection.
		// When the first type was filtered out, a visible duplicate with that payType can take its
		// place.
		visibleChannels = filterByFee(channelList);
		if( visibleChannels != null ){
			for( Object o : visibleChannels ){
				RechargeType channel = (RechargeType)o;
				if( channel.payType == selectedPayType.payType ){
					selectedPayType = channel;
					break;
				}
			}
		}
	}

	public void setSelectedPayType(RechargeType selectedPayType) {
		this.selectedPayType = selectedPayType;
	}

	/**
	 * Uses currentChannel.price times payType.discount (100 when not positive), divided by 100 and truncated. rechargeRate
	 * is not applied here. Returns -1 on any exception.
	 */
	public int calcChannelFee(RechargeType payType) {

		try {
			int fee = MathUtil.multiply(String.valueOf(currentChannel.price),
					"1", "" + (payType.discount > 0 ? payType.discount : 100))
					.divide(new BigDecimal("100")).intValue();

			// 计算结果为0时按最低扣费1处理
			if (fee == 0) {
				// For example, price 1 with discount 50 gives 0.5, which truncates to 0 and is
				// raised to 1.
				fee = 1;
			}
			return fee;
		} catch (Exception localException) {
			return -1;
		}
	}

	/**
	 * Returns null for a negative or too-large position.
	 */
	public PaySchemaBean getFeeItem(int position) {

		if (feeItems != null && !feeItems.isEmpty()
				&& position >= 0 && position < feeItems.size()) {
			return (PaySchemaBean) feeItems.get(position);
		}
		return null;
	}

	/**
	 * Creates and keeps an empty list, so this getter never returns null.
	 */
	public List getVisibleChannels() {
		if (visibleChannels == null) {
			visibleChannels = new ArrayList();
		}
		return visibleChannels;
	}

	/**
	 * The blank FeeInfo created here is stored, so later fee calculations use its price.
	 */
	public FeeInfo getCurrentChannel() {
		if (currentChannel == null) {
			currentChannel = new FeeInfo();
		}
		return currentChannel;
	}

	/**
	 * Returns the first match; null entries in the list are not checked before reading payType.
	 */
	public RechargeType findVisibleChannel(int payType) {
		for (Iterator iterator = visibleChannels.iterator(); iterator
				.hasNext();) {
			RechargeType channel = (RechargeType) iterator.next();
			if (channel.payType == payType) {
				return channel;
			}
		}
		return null;
	}
	
	public RechargeType findSelectableChannel(int payType) {
		if (selectableChannels == null)
			return null;
		for (Iterator iterator = selectableChannels.iterator(); iterator
				.hasNext();) {
			RechargeType channel = (RechargeType) iterator.next();
			if (channel.payType == payType) {
				return channel;
			}
		}
		return null;
	}


	public List getPendingChannels() {
		if (pendingChannels == null) {
			pendingChannels = new ArrayList();
		}
		return pendingChannels;
	}

	public List getChannelList() {
		if (channelList == null) {
			channelList = new ArrayList();
		}
		return channelList;
	}

	/**
	 * Clears the lists before nulling them, so callers holding those lists also see them empty.
	 * The two list getters recreate empty lists afterwards.
	 */
	public void release() {
		pendingChannels.clear();
		pendingChannels = null;
		channelList.clear();
		channelList = null;
		if (selectableChannels != null)
			selectableChannels.clear();
		selectableChannels = null;
		this.payParams = null;
		instance = null;
	}

	public long getMaxAmount() {
		return maxAmount;
	}

	public int getNoPwdFlag() {
		return payParams.noPwdLimit;
	}

	public String getOrderTitle() {
		return orderInfo == null ? "" : orderInfo.appName;
	}

	public String getOrderDescription() {
		return orderInfo == null ? "" : orderInfo.waresName;
	}

	public String getOrderId() {
		return orderInfo == null ? "" : orderInfo.transId;
	}

	public String getPayMethodName() {
		return payParams == null ? "" : payParams.loginName;
	}

	public boolean isChanged() {
		return changed;
	}

	public List getSelectableChannels() {
		return selectableChannels;
	}

	/**
	 * Uses calcChannelFee, so only the discount applies, not the rechargeRate that computeFee
	 * adds.
	 */
	public int getSelectedFee() {
		return calcChannelFee(selectedPayType);
	}

	public boolean hasFeeItems() {
		return feeItems != null && !feeItems.isEmpty();
	}

	public void clearFeeItems(){
		if( feeItems != null )
			feeItems.clear();
	}

	/**
	 * Returns null instead of an empty list, unlike hasFeeItems, which returns false.
	 */
	public List getFeeItems() {
		return (feeItems == null || feeItems.isEmpty()) ? null : feeItems;
	}

	public String getPayModeName() {
		return payParams.status;
	}
}
