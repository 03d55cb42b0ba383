/*
 * Shows the picture and text details for the goods whose id arrives in the "gid" extra. The list
 * starts with a PictureAdapter that has no data and an empty-state view saying there are no
 * pictures yet. initListeners asks ApiClient for the details and passes GoodsImageListListener as
 * the callback. onStop tells the adapter to cancel its loading.
 */
package com.melmevia;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.adater.PictureAdapter;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.util.StringResponseListener;

/**
 * 图文详情界面
 */
public class Picturedetails extends BaseActivity {

	private ListView listView;
	private ImageView emptyImage;
	private TextView emptyTitle, emptyMessage;
	PictureAdapter adapter;
	StringResponseListener callback = new GoodsImageListListener(this );
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picturedetails);
		init();
	}
	@Override
	protected void onStop() {
		// Uses the adapter created in initViews, so this depends on that having run before the
		// screen stops.
		this.adapter.cancelLoad();
		super.onStop();
	}
	@Override
	protected void initViews() {
		
		listView = (ListView) this.findViewById(R.id.list_picture);
		
		View view = getLayoutInflater().inflate(R.layout.emptyview, null);
		emptyImage = (ImageView) view.findViewById(R.id.iv_image);
		emptyImage.setImageResource(R.drawable.wushuju);
		emptyMessage = (TextView) view.findViewById(R.id.tv_message);
		emptyTitle = (TextView) view.findViewById(R.id.tv_title);
		((ViewGroup) listView.getParent()).addView(view, 1);
		emptyMessage.setText("暂时没有图片");
		emptyTitle.setText("暂时没有图片显示");
		listView.setEmptyView(view);
		
		 // Created with null data; the content comes later through the response callback.
		 adapter=new PictureAdapter(this,null);
		listView.setAdapter(adapter);
	}
	@Override
	protected void initData() {
		findViewById(R.id.img_back).setOnClickListener(this);
	}
	@Override
	protected void initListeners() {
		String gid = this.getIntent().getStringExtra("gid");
		ApiClient.loadGraphicDetail(this, gid, callback);			
	}
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	

	
}
