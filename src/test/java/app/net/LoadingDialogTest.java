package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import com.app.main.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoadingDialogTest {

	static class Idle extends AsyncTask<Void, Void, Void> {
		protected Void doInBackground(Void... v) {
			return null;
		}
	}

	@Test
	public void showsTheMessageWithMovingDotsAndBackCancelsItsTask() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Idle task = new Idle();
		LoadingDialog dialog = LoadingDialog.show(activity, task, false);
		dialog.show();
		dialog.setMessage("正在提交");
		assertEquals("正在提交", ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).getText().toString());
		StringBuilder dots = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i == 0 ? 0 : 300));
			dots.append(((TextView) dialog.findViewById(R.id.tv_point)).getText()).append(' ');
		}
		assertEquals(". .. ... . ", dots.toString());
		dialog.onBackPressed();
		assertTrue(task.isCancelled());
		assertFalse(dialog.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertFalse(dialog.handler.hasMessages(1));

		Idle kept = new Idle();
		dialog = LoadingDialog.show(activity, kept, true);
		dialog.show();
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		assertFalse(kept.isCancelled());
	}
}
