/*
 * Holds one cached account's login data and converts it to and from the JSON object that
 * AccountCache stores in its list. toJson writes only non-empty strings and non-zero expiries.
 * fromJson overwrites only fields whose keys are present and non-null, so omitted fields keep
 * their "" or 0 defaults across a save and reload. The setters for username, userDc, loginToken
 * and userId keep the old value when given null or empty input.
 */
package com.fentenix.account.cache;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfo {
    private static final String TAG = AccountInfo.class.getSimpleName();
    /**
     * type is not written by toJson, so after a reload it is back to 100.
     */
    private int type = 100;
    private String username = "";
    private String userDc = "";
    private String loginToken = "";
    private String userId = "";
    private String timeMillions = "";
    private long voExpire = 0L;
    private long tExpire = 0L;

    /**
     * Read by AccountCache.loadAccounts right after fromJson. When it is true, that method drops
     * the whole cache and deletes its file.
     */
    boolean invalid = false;

    /**
     * The key names, including their mixed case, must match the ones fromJson reads, or the value
     * is lost on reload.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (!TextUtils.isEmpty(this.username)) {
            json.put("username", this.username);
        }

        if (!TextUtils.isEmpty(this.userDc)) {
            json.put("userdc", this.userDc);
        }

        if (!TextUtils.isEmpty(this.timeMillions)) {
            json.put("timemillions", this.timeMillions);
        }

        if (this.voExpire != 0L) {
            json.put("VoExpire", this.voExpire);
        }

        if (this.tExpire != 0L) {
            json.put("TExpire", this.tExpire);
        }

        if (!TextUtils.isEmpty(this.userId)) {
            json.put("UserID", this.userId);
        }

        if (!TextUtils.isEmpty(this.loginToken)) {
            json.put("LoginToken", this.loginToken);
        }

        return json;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVoExpire(long voExpire) {
        this.voExpire = voExpire;
    }

    public void setUsername(String username) {
        if (!TextUtils.isEmpty(username))
            this.username = username;
    }

    /**
     * getString and getLong throw JSONException for wrong value types. loadAccounts catches that
     * and deletes the cache.
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json != null) {
            if (!json.isNull("username")) {
                this.username = json.getString("username");
            }
            if (!json.isNull("userdc")) {
                this.userDc = json.getString("userdc");
            }
            if (!json.isNull("timemillions")) {
                this.timeMillions = json.getString("timemillions");
            }
            if (!json.isNull("LoginToken")) {
                this.loginToken = json.getString("LoginToken");
            }
            if (!json.isNull("VoExpire")) {
                this.voExpire = json.getLong("VoExpire");
            }
            if (!json.isNull("TExpire")) {
                this.tExpire = json.getLong("TExpire");
            }
            if (!json.isNull("UserID"))
                this.userId = json.getString("UserID");

        }
    }

    public int getType() {
        return this.type;
    }

    public void setTExpire(long texpire) {
        this.tExpire = texpire;
    }

    public void setUserDc(String userdc) {
        // A null or empty argument leaves the stored value unchanged.
        if (!TextUtils.isEmpty(userdc))
            this.userDc = userdc;
    }

    public String getUsername() {
        return this.username;
    }

    public void setLoginToken(String logintoken) {
        if (!TextUtils.isEmpty(logintoken))
            this.loginToken = logintoken;
    }

    public String getUserDc() {
        return this.userDc;
    }

    public void setUserId(String userId) {
        if (!TextUtils.isEmpty(userId))
            this.userId = userId;
    }

    public String getLoginToken() {
        return this.loginToken;
    }

    /**
     * Unlike the string setters above, this accepts null or empty, and toJson then omits the key.
     */
    public void setTimeMillions(String timemillions) {
        this.timeMillions = timemillions;
    }

    public String getUserId() {
        return this.userId;
    }

    public long getVoExpire() {
        return this.voExpire;
    }

    public long getTExpire() {
        return this.tExpire;
    }

    public String getTimeMillions() {
        return this.timeMillions;
    }
}
