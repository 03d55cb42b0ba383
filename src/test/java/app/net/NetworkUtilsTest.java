package app.net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

	@Test
	public void answersFromTheHostsConnectivity() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(NetworkUtils.isConnected(context));
		assertTrue(NetworkUtils.isWifiConnected(context));
		assertFalse(NetworkUtils.isMobileConnected(context));
		assertTrue(NetworkUtils.isAvailable(context));

		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(NetworkUtils.isMobileConnected(context));
		assertFalse(NetworkUtils.isWifiConnected(context));

		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(NetworkUtils.isConnected(context));
		assertFalse(NetworkUtils.isWifiConnected(context));
		assertFalse(NetworkUtils.isAvailable(context));
	}
}
