/*
 * Adds a newly posted comment to BaskSingleActivity's comment list once the server confirms it
 * with code "0". The reply's ping_data becomes the new item. After that the input box is cleared
 * and the keyboard is hidden.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.adater.CommentAdapter;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.AddCommEntity;
import com.melmevia.util.StringResponseListener;

import java.util.ArrayList;

class CommentAddListener implements StringResponseListener {
	
	final BaskSingleActivity activity;
	
	CommentAddListener(BaskSingleActivity act) {
		activity = act;
	}
	
	@Override
	public void onResponse(Object response) {
		handleCommentAdded((String) response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		
	}

	public void handleCommentAdded(String json) {
		AddCommEntity comment = JsonHelper.parseJson(activity, json, new AddCommEntity());
		if (comment!=null) {
			if (comment.getRespCode().equals("0")) { //添加评论成功！
				// When items already exist, the comment goes in at index 0 of the adapter's own
				// list with a "3 seconds ago" time label, and the same adapter is refreshed.
				if (activity.adapter.getItems().size()>0) {
					ArrayList commentlists = activity.adapter.getItems();
					comment.getPing_data().setSdhf_time("3秒前");
					commentlists.add(0,comment.getPing_data());
					activity.adapter.setItems(commentlists);
					activity.adapter.notifyDataSetChanged();
				} else {
					// When there are no items, a one-item list gets a new adapter, and this path
					// does not set the time label.
					ArrayList comments = new ArrayList<>();
					comments.add(comment.getPing_data());
					activity.adapter = new CommentAdapter(activity, comments);
					activity.pullRefreshList.setAdapter(activity.adapter);
				}
				activity.commentEdit.setText("");
				BaskSingleActivity.HideKeyboard(activity.commentEdit);
			}
		}
			
	}
}
