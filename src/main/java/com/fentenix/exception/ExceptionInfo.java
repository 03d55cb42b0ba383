/*
 * Holds one captured error's summary, time and detail, and turns them, with the current session
 * id, into a one-line JSON record.
 */
package com.fentenix.exception;

import android.util.Log;

import com.fentenix.core.SessionHolder;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExceptionInfo
{
  private String summary;
  private String exTime;
  private String detail;

  public ExceptionInfo(String summary, String time, String detail)
  {
    this.summary = summary;
    this.exTime = time;
    this.detail = detail;
  }

  public final String toJson()
  {
    String result = null;
    try
    {
      JSONObject o = new JSONObject();
      // A null value passed to put removes that key, so null fields are simply left out of the
      // record.
      o.put("sessionId", SessionHolder.getSessionId());
      o.put("summary", this.summary);
      o.put("exTime", this.exTime);
      o.put("detail", this.detail);
      result = o.toString() + "\n";
    }
    catch (JSONException e)
    {
      Log.e("ExceptionInfo", "to jason fail why?", e);
    }
    // Null when building the JSON fails, so callers must handle a null result.
    return result;
  }
}
