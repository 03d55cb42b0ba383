/*
 * encrypt puts the JSON after its hash and a '#', AES-encrypts that with the key from AesUtil and
 * Base64-encodes it. It RSA-encrypts the AES key string with KeyConfig's abs public key and
 * returns both in a map under AES_DATA and RSA_DATA. decrypt undoes only the Base64 and AES steps,
 * using the key AesUtil returns at that moment.
 */
package com.fentenix.pay.crypto;

import android.util.Base64;

import com.fentenix.util.AesUtil;
import com.fentenix.util.DebugConfig;
import com.fentenix.util.HashUtil;
import com.fentenix.util.RsaUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class HybridEncryptor implements Encryptor {
  public static final char SEPARATOR = '#';
  public static final String AES_DATA_KEY = "AES_DATA";
  public static final String RSA_DATA_KEY = "RSA_DATA";
  public static final String CHARSET = "UTF-8";

  @Override
  public Map encrypt(String json) {
    try {
      // The signed text is the hash, then '#', then the JSON unchanged.
      String sign_json = HashUtil.hash(json) + SEPARATOR + json;
      String AES_KEY = AesUtil.getKey();
      byte[] b = AesUtil.encrypt(sign_json.getBytes(), AES_KEY.getBytes());
      // Flag 2 is Base64.NO_WRAP, so the output is one line with no line breaks.
      String AES_DATA = Base64.encodeToString(b, 2);
      String RSA_DATA = RsaUtil.encrypt(AES_KEY, KeyConfig.getInstance().getAbsPublicKey());
      Map map = new HashMap();
      // in debug mode the signed JSON is sent without AES encryption
      if(DebugConfig.ON_DEBUG)
        map.put(AES_DATA_KEY, sign_json);
      else 
        map.put(AES_DATA_KEY, AES_DATA);
      map.put(RSA_DATA_KEY, RSA_DATA);
      return map;
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Reached after any exception, so encrypt returns null instead of a partial map.
    return null;
  }

  @Override
  public String decrypt(String encrypted) {
    String AES_KEY = AesUtil.getKey();
    byte[] bs = AES_KEY.getBytes();
    // Decoding sits outside the try, so malformed Base64 throws to the caller instead of giving
    // null.
    byte[] data = Base64.decode(encrypted, 2);
    String json = null;
    try {
      json = new String(AesUtil.decrypt(data, bs));
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Null when AES decryption fails.
    return json;
  }
}
