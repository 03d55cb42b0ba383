/*
 * Encrypts a password with RSA under KeyConfig's password public key.
 */
package com.fentenix.pay.crypto;

import com.fentenix.util.Logger;
import com.fentenix.util.RsaUtil;

public class RsaPassword
{
  public static String encryptPassword(String password) {
    String rsaPwd = password;
    String publicKey = KeyConfig.getInstance().getPwdPublicKey();
    try {
      rsaPwd = RsaUtil.encrypt(password, publicKey);
    } catch (Exception e) {
      e.printStackTrace();
      Logger.debug(e.toString());
    }
    // The fixed prefix is added on both paths, so the result always starts with it.
    return "!!0001" + rsaPwd;
  }
}
