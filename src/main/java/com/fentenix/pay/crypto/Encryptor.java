/*
 * Contract for turning JSON into a map of encrypted parts and decrypting a payload.
 */
package com.fentenix.pay.crypto;

import java.util.Map;

public abstract interface Encryptor {
  public abstract Map encrypt(String json);
  public abstract String decrypt(String json);
}
