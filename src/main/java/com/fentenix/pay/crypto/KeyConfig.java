/*
 * Holds the RSA public keys, modulus, exponent and key sequence, reading each from the
 * PUBLIC_KEY_FILE preferences with defaults set in code. The singleton registers itself as the
 * change listener in its constructor, so a later write to one of those keys replaces the cached
 * field. Fields are volatile, so other threads see values that the listener writes.
 * getPaddedKeySeq left-pads the sequence with zeros to a requested width.
 */
package com.fentenix.pay.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fentenix.DeviceInfoHelper;

public class KeyConfig
  implements SharedPreferences.OnSharedPreferenceChangeListener
{
  public static String PREF_FILE_NAME = "PUBLIC_KEY_FILE";
  public static String PUBLIC_MODULUS_KEY = "PUBLIC_MODULUS";
  public static String PUBLIC_EXPONENT_KEY = "PUBLIC_EXPONENT";
  public static String ABS_PUBLIC_KEY_KEY = "AbsPublicKey";
  public static String PWD_PUBLIC_KEY_KEY = "PwdPublicKey";
  public static String KEY_SEQ_KEY = "KeySeq";

  private static KeyConfig instance = null;

  private volatile String modulus = "";
  private volatile String exponent = "";

  /**
   * Default kept until the preferences hold ABS_PUBLIC_KEY_KEY; HybridEncryptor RSA-encrypts its
   * AES key with this value.
   */
  private volatile String absPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCmpIVZxolaMuPQwsgFCZhLBEzK0+S/TysP8fuOqWl7mo4KmN7ovcnP8jHAFZhEDJvHhiKKsoWPdK1Mweo8jny8dWPFWYmuVOaUMeKEn5mwNj1xpzHsptFAJJ71IOzXczraXLtHmsfJcnYfCjoDrn9WCp1kDqrg/AYuzBflKNVHSwIDAQAB";
  /**
   * Default for the key that RsaPassword encrypts passwords with, until PWD_PUBLIC_KEY_KEY is
   * stored.
   */
  private volatile String pwdPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDQO7t4PPuu984gJ55Pm11Bh3+4iC+S/QqZJmXhCvRGVq9IYWzD4MCwKhHn/Qdx9i2z5YqPNqeGXLHsXUirkZ7YDeZItOSt80HjqOkYcuphUnpX5kQkOauj5O38oBTVO4PO5UjakCDuGdem9DqMUBBQND0aDrfvuqWrXaj05b0ggQIDAQAB";

  /**
   * Set in code only; it is neither loaded from nor updated by preferences.
   */
  String keyVersion = "001";

  volatile String keySeq = "3";

  /**
   * Changed only through setMode; it is neither stored in nor read from preferences.
   */
  private int mode = 1;

  /**
   * Needs DeviceInfoHelper to already hold a context; each stored value replaces its default only
   * when its key is present.
   */
  private KeyConfig() {
    Context ctx = DeviceInfoHelper.getInstance().getContext();
    SharedPreferences sp = ctx.getSharedPreferences(PREF_FILE_NAME, 0);
    sp.registerOnSharedPreferenceChangeListener(this);
    this.modulus = sp.getString(PUBLIC_MODULUS_KEY, this.modulus);
    this.exponent = sp.getString(PUBLIC_EXPONENT_KEY, this.exponent);
    this.absPublicKey = sp.getString(ABS_PUBLIC_KEY_KEY, this.absPublicKey);
    this.pwdPublicKey = sp.getString(PWD_PUBLIC_KEY_KEY, this.pwdPublicKey);
    this.keySeq = sp.getString(KEY_SEQ_KEY, this.keySeq);
  }

  public static KeyConfig getInstance() {
    if (instance == null) {
      instance = new KeyConfig();
    }
    return instance;
  }

  /**
   * Null or empty input gives an empty string; input already at or past len comes back unchanged,
   * never cut. Example: ("3", 3) adds two zeros and gives "003".
   */
  private static String padLeft(String src, int len) {
    String ret;
    if (TextUtils.isEmpty(src))
      ret = "";
    else {
      String ret_ = new String(src);
      int diff = len - src.length();
      while (diff > 0) {
        ret_ = "0" + ret_;
        diff--;
      }
      ret = ret_;
    }
    return ret;
  }

  /**
   * Example: keySeq "3" with count 4 gives "0003", while keySeq "12" with count 2 is returned
   * directly.
   */
  public String getPaddedKeySeq(int count) {
    String ret = this.keySeq;
    if (this.keySeq.length() != count) {
      ret = padLeft(new String(this.keySeq), count);
    }
    return ret;
  }

  public String getModulus()
  {
    return this.modulus;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public String getExponent() {
    return this.exponent;
  }

  public String getAbsPublicKey() {
    return this.absPublicKey;
  }

  public String getPwdPublicKey() {
    return this.pwdPublicKey;
  }

  public String getKeyVersion() {
    return this.keyVersion;
  }

  public int getMode() {
    return this.mode;
  }

  /**
   * Keys match case-insensitively; any other key is ignored, and a missing value keeps the current
   * one.
   */
  @Override
  public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    if (key.equalsIgnoreCase(PUBLIC_MODULUS_KEY))
      this.modulus = prefs.getString(key, this.modulus);
    else if (key.equalsIgnoreCase(PUBLIC_EXPONENT_KEY))
      this.exponent = prefs.getString(PUBLIC_EXPONENT_KEY, this.exponent);
    else if (key.equalsIgnoreCase(ABS_PUBLIC_KEY_KEY))
      this.absPublicKey = prefs.getString(ABS_PUBLIC_KEY_KEY, this.absPublicKey);
    else if (key.equalsIgnoreCase(KEY_SEQ_KEY))
      this.keySeq = prefs.getString(KEY_SEQ_KEY, this.keySeq);
    else if (key.equalsIgnoreCase(PWD_PUBLIC_KEY_KEY))
      this.pwdPublicKey = prefs.getString(PWD_PUBLIC_KEY_KEY, this.pwdPublicKey);
  }
}
