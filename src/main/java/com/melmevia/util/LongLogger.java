/*
 * Writes a message to the error log in consecutive 2000-character pieces.
 */
package com.melmevia.util;

import android.util.Log;

public class LongLogger {
  static int maxLogLength = 2000;

  public static void logLongMessage(String tag, String msg) {
    int start = 0;
    int end = maxLogLength;
    int msgLength = msg.length();
    int count = msgLength / maxLogLength;
    for (int i = 0; i < count; i++) {
        Log.e(tag, msg.substring(start + i * maxLogLength, end + i * maxLogLength));
    }
    
    // Logs the remainder. For a 4500-character message count is 2, so this logs 4000 to 4500; an
    // exact multiple logs an empty piece.
    Log.e(tag, msg.substring(count * maxLogLength, msgLength));
  }
}
