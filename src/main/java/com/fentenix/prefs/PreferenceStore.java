/*
 * Wraps one SharedPreferences file and a single editor created from it, writing each change at
 * once. The constructors pick the file: the default file for a given or app-wide context, a named
 * file, or a ready instance; setPreferences swaps the file later and rebuilds the editor. Every
 * put, remove and clear commits immediately, while putAll and putPairs commit once after writing
 * all their entries.
 */
package com.fentenix.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fentenix.DeviceInfoHelper;
import com.fentenix.payment.model.NameValueParam;

import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences 存储类
 */
public class PreferenceStore {
    public static final float defaultFloat = 0.0f;

    public static final int defaultInt = 0;

    public static final boolean defaultBoolean = false;

    public static final String defaultFileName = "pay_default";

    public static final String feeFileName = "pay_feefile";

    private Context context;

    private SharedPreferences prefs;

    /**
     * Created from prefs and replaced along with it, so writes always go to the current file.
     */
    private SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        initPrefs(context);
    }

    public PreferenceStore(Context context, String name) {
        this.context = context;
        prefs = context.getSharedPreferences(name, 0);
        editor = prefs.edit();
    }

    /**
     * Uses the context held by DeviceInfoHelper, so that context must be available before this
     * constructor runs.
     */
    public PreferenceStore() {
        Context context = DeviceInfoHelper.getInstance().getContext();
        initPrefs(context);
    }

    private void initPrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(defaultFileName, 0);
        editor = prefs.edit();
    }

    public PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
        editor = this.prefs.edit();
    }

    public Map getAll() {
        return prefs.getAll();
    }

    public final void setPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
        editor = this.prefs.edit();
    }

    /**
     * Each single put commits synchronously on the calling thread, so calls from the main thread
     * wait on disk I/O.
     */
    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Every key and value is cast to String, so a map holding other types throws before the
     * commit, leaving earlier entries staged in the shared editor, where the next commit writes
     * them.
     */
    public void putAll(Map map) {
        Set<Map.Entry> s = map.entrySet();
        for (Map.Entry e : s) {
            editor.putString((String) e.getKey(), (String) e.getValue());
        }
        editor.commit();
    }

    /**
     * Each name becomes the key for its value; a null array throws at params.length.
     */
    public void putPairs(NameValueParam[] params) {
        for (int i = 0; i < params.length; i++) {
            editor.putString(params[i].paramName, params[i].paramValue);
        }
        editor.commit();
    }


    public int getInt(String key, int value) {
        return prefs.getInt(key, value);
    }

    public void clear() {
        editor.clear();
        editor.commit();
    }

    public void clearBlankKey(String dafaultValue, String dafaultFee) {
        editor.putString("", "");
        editor.commit();
    }

    public boolean getBoolean(String key, boolean value) {
        return prefs.getBoolean(key, value);
    }

    public String getString(String key, String value) {
        return prefs.getString(key, value);
    }

    /**
     * When usedefault is true, the given key is ignored and the empty-string key is removed
     * instead.
     */
    public void remove(String key, boolean usedefault) {
        key = usedefault ? "" : key;
        editor.remove(key);
        editor.commit();
    }

    /**
     * 读取空键对应的值，该值非空且文件中不含空键时返回它，否则返回 value
     *
     * @param value 默认值
     * @return 读取到的值或默认值
     */
    public String getStringOrFee(String key, String value) {
        String result = "";
        try {
            result = prefs.getString("", "");
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(result)) {
            if (prefs.contains("")) {
                result = "";
            }
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
        }
        return value;
    }
}
