/*
 * Shows a column of detail pictures stretched to the screen width. getView starts each image load
 * through ImageDisplayHelper and sizes the view from the entity's stored height and width.
 * PictureLoadListener also calls resizeImage, using the bitmap's real proportions. The loadedUrls
 * list is shared with that listener, so each URL is resized from its bitmap only once.
 */
package com.melmevia.adater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.regou123.R;
import com.melmevia.base.ArrayListAdapter;
import com.melmevia.base.EmptyMarker;
import com.melmevia.model.TuWenEntity;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.ImageDisplayHelper;
import com.melmevia.util.ScreenUtil;

import java.util.ArrayList;

public class PictureAdapter extends ArrayListAdapter {

	private ImageLoader displayTask, loadingTask;

	public PictureAdapter(Context context, ArrayList<? extends EmptyMarker> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.picturedetails_item, null);
			holder.photoView = (ImageView) convertView.findViewById(R.id.picturedetails);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TuWenEntity entity = (TuWenEntity) getItem(position);

		displayTask = ImageDisplayHelper.displayImageWithFallback(context, entity.getPic_url(), holder.photoView, false);

		// The ratio comes from the entity's own fields, so the row is sized before any bitmap has
		// loaded.
		float heights = DensityUtil.toFloat(entity.getHeights());
		float width = DensityUtil.toFloat(entity.getWidth());

		resizeImage(holder.photoView, heights / width);

		return convertView;
	}

	static class ViewHolder {
		ImageView photoView;
	}

	ArrayList<String> loadedUrls = new ArrayList<String>();
	ImageLoadingListener loadListener = new PictureLoadListener(this);

	// 按屏幕宽度拉伸图片，高度按比例
	public void resizeImage(ImageView imageView, float rate) {
		// The target width is the screen width less the DensityUtil.dip2px result for 10, and the
		// height is that width times rate; a width of 1000 px and a rate of 0.75 give a height of
		// 750 px.
		int screenWidth = ScreenUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 10.0F);
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.width = screenWidth;
		params.height = (int) (screenWidth * rate);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setMaxWidth(screenWidth);
		imageView.setMaxHeight(screenWidth * 50);
		imageView.setLayoutParams(params);

	};

	public void cancelLoad() {
		if (loadingTask != null) {
			loadingTask.stop();
		}
	}

}
