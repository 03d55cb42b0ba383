/*
 * Shows the calculation result for the entry named by the "gid" extra. initListeners requests it
 * through ApiClient.loadCalculation into detailCallback. Tapping the record row toggles whether
 * the participant list adapter shows expanded rows.
 */
package com.melmevia;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.adater.RecordAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.api.ApiClient;
import com.melmevia.util.StringResponseListener;
import com.melmevia.view.ListForScroll;

public class JisuanjieguoActivity extends BaseActivity {

	private LinearLayout prizeRecordLayout;
	private RelativeLayout checkRecordLayout;
	private ListForScroll participantList;
	RecordAdapter recordAdapter;
	private ScrollView scrollView;

	TextView countdownText, countdownText2, totalPeopleText, areaText,
			resultText, luckyCodeText,resultText3;
	private TextView resultText2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jisuanjieguo);
		init();
	}

	boolean expanded = true;

	@Override
	protected void initViews() {
		// Registers this activity as the click handler, so onClick also receives the back button.
		findViewById(R.id.img_back).setOnClickListener(this);
		checkRecordLayout = (RelativeLayout) findViewById(R.id.re_checkjilu);
		prizeRecordLayout = (LinearLayout) findViewById(R.id.ll_qiangbaojilu);
		participantList = (ListForScroll) findViewById(R.id.list_canyujilu);
		countdownText = (TextView) findViewById(R.id.tx_qcounttime);
		countdownText2 = (TextView) findViewById(R.id.tx_qcounttime1);
		totalPeopleText = (TextView) findViewById(R.id.tx_zongrenshu);
		areaText = (TextView) findViewById(R.id.tx_quyu);
		resultText = (TextView) findViewById(R.id.tx_jieguo);
		resultText2 = (TextView) findViewById(R.id.tx_jieguo1);
		resultText3= (TextView) findViewById(R.id.tx_jieguo2);
		luckyCodeText = (TextView) findViewById(R.id.tx_xingyunma);
		scrollView =(ScrollView) findViewById(R.id.scrollView1);
		// Starts the page scrolled to the top.
		scrollView.smoothScrollTo(0, 0);
	}

	@Override
	protected void initData() {
		// The adapter starts with no records.
		recordAdapter = new RecordAdapter(this, null);
		participantList.setAdapter(recordAdapter);

		checkRecordLayout.setOnClickListener(this);
	}

	StringResponseListener detailCallback = new JisuanjieguoResultListener(this);

	@Override
	protected void initListeners() {
		ApiClient.loadCalculation(this, getIntent().getStringExtra("gid"),
				detailCallback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.re_checkjilu:// 查看计算详情
			// The adapter receives the current flag and then the flag flips. The first click
			// passes true, the second false, and so on; notifyDataSetChanged redraws the rows each
			// time.
			recordAdapter.expanded = this.expanded;
			recordAdapter.notifyDataSetChanged();
			this.expanded = !this.expanded;
			break;
		case R.id.img_back:// 返回键
			finish();
			break;
		}
	}

}
