/*
 * A TimerTask that scrolls a ListView in bursts. Each run increments tick, and for the first
 * maxTicks runs it posts a message to a ScrollHandler, which scrolls the list by one pixel. It
 * then idles for another 100 runs and starts over. The constructor also gives the list a
 * PromptAdapter over the supplied items.
 */
package com.melmevia.util;

import android.content.Context;
import android.os.Handler;
import android.widget.ListView;

import com.melmevia.adater.PromptAdapter;

import java.util.ArrayList;
import java.util.TimerTask;

public class AutoScrollTask extends TimerTask {
	int tick = 0;
	private int maxTicks;
	/**
	 * The no-argument Handler constructor binds to the Looper of the constructing thread, so the
	 * task must be built on a Looper thread such as the main thread; run() itself executes on the
	 * Timer's thread.
	 */
	private Handler scrollHandler = new ScrollHandler(this);
	ListView listView;
	private PromptAdapter adapter;
	private Context context;

	public AutoScrollTask(Context context, ListView listView, ArrayList<? extends Object> lists) {
		this.context = context;
		this.listView = listView;
		this.maxTicks = DensityUtil.dpToPx(context, 20.0F);
		adapter = new PromptAdapter(context, lists);
		listView.setAdapter(adapter);
	}

	@Override
	public void run() {
		tick = tick + 1;
		if (tick <= maxTicks) {
			scrollHandler.sendMessage(scrollHandler.obtainMessage());
		} else if (tick > maxTicks + 100) {
			// Trace with maxTicks 60: ticks 1 to 60 each scroll, ticks 61 to 160 do nothing, and
			// tick 161 resets to 0, so one cycle spans 161 runs.
			tick = 0;
		}
	}
}
