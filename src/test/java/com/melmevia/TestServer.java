package com.melmevia;

import java.lang.reflect.Method;

/**
 * Starts the shop backend stand-in (shopserver.ShopServer) once per JVM and points the JVM's HTTP
 * proxy at it. The server is loaded by the system class loader, outside Robolectric's sandboxes, so
 * every test class talks to the same server, on real time; these methods reach it by reflection.
 */
public class TestServer {

	static Object call(String name, Object... args) {
		try {
			Class<?> c;
			try {
				c = Class.forName("shopserver.ShopServer", true, ClassLoader.getSystemClassLoader());
			} catch (ClassNotFoundException e) {
				c = Class.forName("shopserver.ShopServer");
			}
			for (Method m : c.getMethods())
				if (m.getName().equals(name) && m.getParameterCount() == args.length)
					return m.invoke(null, args);
			throw new NoSuchMethodException(name);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Starts the server (once) and sets http.proxyHost/http.proxyPort to it; returns the port. */
	public static int start() {
		int port = (Integer) call("start");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return port;
	}

	/** Puts the server's state back to the seed data. */
	public static void reset() {
		start();
		call("reset");
	}

	/** The SMS code the server made for the mobile number (it sends none; it prints it to the log). */
	public static String smsCode(String mobile) {
		return (String) call("smsCode", mobile);
	}

	/** The code of the newest pay order (WeChat pay, third-party pay or iappay). */
	public static String lastPayCode() {
		return (String) call("lastPayCode");
	}

	/** The billing stand-in answers unpaid until a test sets the order paid (its amount goes to the balance). */
	public static boolean setPaid(String code) {
		return (Boolean) call("setPaid", code);
	}

	/** Sets how long a filled period counts down before it is drawn (0: drawn at once). */
	public static void setDrawDelay(long ms) {
		call("setDrawDelay", ms);
	}

	/** Ships a won prize (as the shop's operator would), so the receipt can be confirmed. */
	public static boolean ship(String orderId) {
		return (Boolean) call("ship", orderId);
	}
}
