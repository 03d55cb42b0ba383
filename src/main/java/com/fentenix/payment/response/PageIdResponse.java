/*
 * Reads a page id from the PageID key under Body of a reply.
 */
package com.fentenix.payment.response;

import java.io.Serializable;

import com.fentenix.sdk.net.base.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class PageIdResponse extends BaseResponse implements Serializable,Cloneable {

	String pageId;

	@Override
	public void parse(JSONObject json) {
		if (json != null && json.has("Body")) {
			try {
				JSONObject bodyObj = json.getJSONObject("Body");
				if (bodyObj != null) {
					// PageID is required once Body exists. A missing key makes getString throw,
					// the exception is printed, and pageId stays null.
					pageId = bodyObj.getString("PageID");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public String getPageId() {
		return pageId;
	}

}
