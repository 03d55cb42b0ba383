/*
 * Shows a fixed list of common questions in an expandable list, where each question opens to its
 * answer. onCreate fills groupDatas with seven question strings and childDatas with one answer
 * list per question, then calls init(). QuestionAdapter reads both collections on every call: it
 * finds a group's children by taking the question string at that position and using it as the map
 * key. The back image is wired to this activity, and onClick finishes the screen when it is
 * tapped.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams")
public class NormalQuestionActivity extends BaseActivity {
	/**
	 * The expandable list found in onCreate; initViews attaches the adapter to it, so it must be
	 * assigned before that runs.
	 */
	ExpandableListView listView = null;
	List<String> groupDatas = null;
	/**
	 * Answers are keyed by the exact question text from groupDatas, so each question must be
	 * unique; a duplicate key would make two groups share one answer list.
	 */
	Map<String, List<String>> childDatas = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_normalquestion);
		listView = (ExpandableListView) findViewById(R.id.main_expandablelistview);
		// Runs before init() so both collections are filled before the list starts asking the
		// adapter for rows.
		loadData();
		init();
	}

	public void loadData() {
		groupDatas = new ArrayList<String>();
		groupDatas.add("怎样参与一元热购？");
		groupDatas.add("怎样查看我参与的商品有没有中奖？");
		groupDatas.add("我获得了商品，我还需要支付其他费用吗？");
		groupDatas.add("如何晒单分享？");
		groupDatas.add("商品时正品吗？怎么保证？");
		groupDatas.add("参与一元热购需要注意什么？");
		groupDatas.add("网上银行充值未及时到帐怎么办？");

		childDatas = new HashMap<String, List<String>>();

		List<String> child1 = new ArrayList<String>();
		child1.add("通过手机号码注册一元热购，在商品区查看或搜索要参与的宝贝，加入购物车，或者直接结算参与。");
		// The key is taken from groupDatas.get(n) rather than retyped, so key and group title
		// always match; any mismatch would make childDatas.get return null and the adapter throw a
		// NullPointerException.
		childDatas.put(groupDatas.get(0), child1);

		List<String> child2 = new ArrayList<String>();
		child2.add("在我的个人中心-【参与记录】用户参与的所有参与记录，凡是已揭晓，都可以通过获奖者信息查看是否中奖。\n在我的个人中心-【获得奖品】用户参与的所有奖品，凡是有中奖的，都将展示出来。");
		childDatas.put(groupDatas.get(1), child2);

		List<String> child3 = new ArrayList<String>();
		child3.add("凡是在一元热购中，成为幸运用户，获得奖品，只需用户完善个人资料，以便我们能够准确无误地为您配送商品。无需支付任何其他费用。");
		childDatas.put(groupDatas.get(2), child3);

		List<String> child4 = new ArrayList<String>();
		child4.add("当您获得商品时，在我的个人中心-【获得奖品】可以查看到奖品发货的状态。您实际收到奖品，可通过“晒单”晒出您收到的商品实物图片甚至您的靓照，说出您的参与心得，让大家一起分享您的快乐。");
		childDatas.put(groupDatas.get(3), child4);

		List<String> child5 = new ArrayList<String>();
		child5.add("我们承诺，所有商品100%正品，可享受厂家所提供的全国联保服务，享受商品的保修、换货和退货的义务（国家三包政策）。");
		childDatas.put(groupDatas.get(4), child5);

		List<String> child6 = new ArrayList<String>();
		child6.add("第一：请务必正确填写真实有效的联系电话、收货地址以便在您中奖时能及时与您取得联系。\n第二：在您收到商品后，您只需登录网站完成晒单，并通过审核，即可获得400-1500福分奖励。\n");
		childDatas.put(groupDatas.get(5), child6);

		List<String> child7 = new ArrayList<String>();
		child7.add("网上支付未及时到帐可能有以下几个原因造成：\n第一，由于网速或者支付接口等问题，支付数据没有及时传送到支付系统造成的；\n第二，网速过慢，数据传输超时，使银行后台支付信息不能成功对接，导致银行交易成功而支付后台显示失败；\n第三，在网上支付如果使用某些防火墙软件，有时会屏蔽银行接口的弹出窗口，这时会造成在银行那边被扣费，但在我们网站上显示尚没支付。但请您放心，每天我们都会根据银行系统的帐务明细清单对前一天的订单进行逐笔核对，如遇问题订单，我们会做手工添加。");
		childDatas.put(groupDatas.get(6), child7);
	}

	/**
	 * Group position n maps to groupDatas index n, and its children to
	 * childDatas.get(groupDatas.get(n)); for example, group 1 with child 0 returns the single
	 * answer about checking whether you won.
	 */
	class QuestionAdapter extends BaseExpandableListAdapter {

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			String groupStr = groupDatas.get(groupPosition);
			return childDatas.get(groupStr).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are plain positions, and hasStableIds returns true; this holds because the data
			// never changes after loadData.
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			String groupStr = groupDatas.get(groupPosition);
			String childStr = childDatas.get(groupStr).get(childPosition);
			LayoutInflater inflater = null;
			// A new row is inflated only when no recycled view is passed in; otherwise the
			// recycled view's text is overwritten.
			if (convertView == null) {
				inflater = (LayoutInflater) NormalQuestionActivity.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.normalquestion_child, null);
			}
			TextView tView =(TextView) convertView.findViewById(R.id.second_textview);
			tView.setText(childStr);

			return tView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			String groupStr = groupDatas.get(groupPosition);
			// Every answer list holds one entry, so each group reports exactly one child.
			return childDatas.get(groupStr).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupDatas.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return groupDatas.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			LayoutInflater inflater = null;
			if (convertView == null) {
				inflater = (LayoutInflater) NormalQuestionActivity.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.normalquestion_parent, null);
			}
			
			TextView textView=(TextView) convertView.findViewById(R.id.parent_textview);
			textView.setText(groupDatas.get(groupPosition));
			return textView;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.img_back:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void initViews() {
		listView.setAdapter(new QuestionAdapter());
		// Passing null removes the default expand and collapse arrow from the group rows.
		listView.setGroupIndicator(null);
		findViewById(R.id.img_back).setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
	}
}
