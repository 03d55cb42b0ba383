/*
 * Lazily created singleton that builds ViewHandler and RequestSender objects from class names by
 * reflection and keeps them in two static maps. Both create methods first look up cachedID. On a
 * miss they load the class, make all declared constructors accessible and create one instance with
 * no arguments, then store it. Any reflective failure is logged with the class name and the method
 * returns null.
 */
package com.fentenix.loader;

import com.fentenix.pay.RequestSender;
import com.fentenix.pay.ViewHandler;
import com.fentenix.util.Logger;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;

class ReflectLoader {
	private static ReflectLoader instance;

	private String TAG = ReflectLoader.class.getSimpleName();

	private static HashMap constructorCache = new HashMap();

	private static HashMap instanceCache = new HashMap();

	private ReflectLoader() {

	}

	/**
	 * Synchronized so that concurrent first calls create a single instance.
	 */
	public static synchronized ReflectLoader getInstance() {
		if (instance == null) {
			instance = new ReflectLoader();
		}
		return instance;
	}

	public ViewHandler createPayHandler(String cachedID,
			String loadClass) {

		ViewHandler instance = (ViewHandler) constructorCache.get(cachedID);

		if (instance == null) {

			Class<?> clz;
			try {
				clz = Class.forName(loadClass);

				Constructor[] constructors = clz.getDeclaredConstructors();

				// After setAccessible(true) every constructor reports accessible, so the loop
				// takes the first declared one; calling it with no arguments when it needs
				// parameters throws IllegalArgumentException, caught below.
				AccessibleObject.setAccessible(constructors, true);
				for (Constructor constructor : constructors) {
					if (constructor.isAccessible()) {
						instance = (ViewHandler) constructor.newInstance();
						break;
					}
				}
				// The result is stored even when it is null because no instance was made.
				constructorCache.put(loadClass, instance);
			} catch (ClassNotFoundException e) {
				Logger.info("" + loadClass + "");
				e.printStackTrace();
			} catch (InstantiationException e) {
				Logger.info("" + loadClass + "");
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				Logger.info("" + loadClass + "");
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				Logger.info("" + loadClass + "");
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				Logger.info("" + loadClass + "");
				e.printStackTrace();
			}
		}
		return instance;
	}

	public RequestSender createTaskFactory(String cachedID,
			String loadClass) {

		RequestSender instance = (RequestSender) instanceCache
				.get(cachedID);

		if (instance == null) {

			Class<?> clz;
			try {
				clz = Class.forName(loadClass);

				Constructor[] constructors = clz.getDeclaredConstructors();

				AccessibleObject.setAccessible(constructors, true);
				for (Constructor constructor : constructors) {

					if (constructor.isAccessible()) {
						// Class.newInstance() calls the no-argument constructor itself, whichever
						// constructor the loop matched; a class without one throws
						// InstantiationException.
						instance = (RequestSender) clz.newInstance();
						break;
					}
				}
				// Stored under cachedID, so the next call with that id returns this instance, or
				// repeats the lookup if it is null.
				instanceCache.put(cachedID,instance);
			} catch (ClassNotFoundException e) {
				Logger.info("" + loadClass + "");
				e.printStackTrace();
			} catch (InstantiationException e) {
				Logger.info("" + loadClass + "");
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				Logger.info("" + loadClass + "");
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				Logger.info("" + loadClass + "");
				e.printStackTrace();
			}
		}
		return instance;
	}

	private static class UrlClassLoaderFactory {
		/**
		 * Wraps one URL string in a new URLClassLoader; a malformed string throws
		 * MalformedURLException.
		 */
		public static URLClassLoader create(String path)
				throws MalformedURLException {
			URL url1 = new URL(path);
			URL[] urls = { url1 };
			return new URLClassLoader(urls);
		}
	}

	private static class ClassLoaderHelper {
		public static Class load(URLClassLoader uLoader, String className)
				throws ClassNotFoundException {

			return uLoader.loadClass(className);
		}
	}
}
