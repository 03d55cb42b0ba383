package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.os.Looper;

import com.melmevia.TestServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpLoggerTest {

	@Test
	public void sendsTheRequestLogToItsAddress() throws Exception {
		TestServer.start();
		List<String> replies = new ArrayList<String>();
		HttpLogger.logListener = new LogListener() {
			public void onLog(String msg) {
				replies.add(msg);
			}

			public void onError(String msg) {
				replies.add("error " + msg);
			}
		};
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", "1");
		params.put("sort", "renqi");
		HttpLogger.send(RuntimeEnvironment.getApplication(), "http://api.shop.example/Index/Shoplist", "POST", params,
				"{\"respCode\":\"0\"}");
		HttpLogger.send(RuntimeEnvironment.getApplication(), "http://api.shop.example/Index/Upversion", "GET", null,
				null);
		for (int i = 0; i < 500 && replies.size() < 2; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		JSONObject log = new JSONObject(replies.get(0));
		assertEquals("141", log.getString("client"));
		assertEquals("POST", log.getString("method"));
		assertEquals("http://api.shop.example/Index/Shoplist", log.getString("url"));
		assertEquals("renqi", new JSONObject(log.getString("params")).getString("sort"));
		assertEquals("{\"respCode\":\"0\"}", log.getString("responseBody"));
		assertTrue(log.getString("timeStamp").matches("\\d+"));
		assertEquals("GET", new JSONObject(replies.get(1)).getString("method"));
	}
}
