package com.melmevia.json;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;

public class JsonHelper {
    // Parses the JSON into the class of the given instance; returns null on null input or parse failure
    @SuppressWarnings("unchecked")
    public static <T> T parseJson(Context context, String result, T classOfT) {
        T model = null;
        if (result != null) {
            Gson gson = new Gson();
            try {
                model = (T) gson.fromJson(result, classOfT.getClass());
            } catch (Exception e) {
                Toast.makeText(context, "数据异常!请稍后在试", 0).show();
            }
        }
        return model;
    }
}
