package com.melmevia.api;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * RequestManager.
 */
public class RequestManager {
	
	private Context context;
	/**
	 * One instance per process. BaseApplication.onCreate creates it with the application context
	 * before any activity asks for it.
	 */
	private static RequestManager instance = null;
	private RequestQueue queue;
	
	/**
	 * Constructor.
	 * 
	 * @param context The context
	 */
	private RequestManager(Context context) {
		super();
		// Kept only to rebuild the queue in getRequestQueue().
		this.context = context;
		// The queue uses the application context, so it outlives any single activity.
		queue = Volley.newRequestQueue(context.getApplicationContext());
	}
	
	/**
	 * Get the instance of the RequestManager.
	 * 
	 * @param context The context
	 * @return The instance of the RequestManager
	 */
	public static synchronized RequestManager getInstance(Context context) {
		// synchronized, so concurrent first calls still create a single instance. Context
		// arguments after the first are ignored.
		if(instance == null) {
			instance = new RequestManager(context);
		}
		return instance;
	}
	
	/**
	 * Get the request queue.
	 * @return The request queue
	 */
	public RequestQueue getRequestQueue() {
		if(queue == null) {
			queue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return queue;
	}
}
