/*
 * Decrypts a reply, checks the hash before the first '#' against the content after it, and returns
 * that content as JSON. When the reply's Body carries a new public key, the key is stored in
 * shared preferences with its sequence number and null is returned, which makes NetConnector
 * resend the request while its retry count lasts. A hash mismatch yields an error object with
 * RetCode 1002 instead of throwing.
 */
package com.fentenix.net;

import android.content.SharedPreferences;

import com.fentenix.DeviceInfoHelper;
import com.fentenix.pay.crypto.HybridEncryptor;
import com.fentenix.pay.crypto.KeyConfig;
import com.fentenix.core.net.api.ResponseParser;
import com.fentenix.util.HashUtil;
import com.fentenix.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class SignedResponseParser implements ResponseParser {

    private final String tag = SignedResponseParser.class.getSimpleName();

    public SignedResponseParser() {
    }

    @Override
    public JSONObject parse(String response) throws JSONException {
        // 1、对返回数据进行解密
        String decodedData = new HybridEncryptor().decrypt(response);
        Logger.debug("解密后的返回值：" + decodedData.toString());

        // 2、验证签名Sign
        int innerSep = decodedData.indexOf('#', 0);
        String content = decodedData.substring(innerSep + 1);

        // Without a '#', innerSep is -1 and substring(0, -1) throws, which NetConnector reports as
        // a connect error.
        String sign = decodedData.substring(0, innerSep);

        if (sign.equalsIgnoreCase(HashUtil.hash(content))) {// 签名验证无误
            JSONObject dataObj = new JSONObject(content);
            if (dataObj.has("Body")) {// 包含有Body字段
                JSONObject bodyJson = dataObj.getJSONObject("Body");
                if (bodyJson.has(KeyConfig.ABS_PUBLIC_KEY_KEY)) { // 是换公钥的请求
                    String newPublicKey = (String) bodyJson.get(KeyConfig.ABS_PUBLIC_KEY_KEY);
                    String keySeq = (String) bodyJson.get(KeyConfig.KEY_SEQ_KEY);
                    SharedPreferences sp = DeviceInfoHelper.getInstance().getContext()
                            .getSharedPreferences(KeyConfig.PREF_FILE_NAME, 0);
                    SharedPreferences.Editor edit = sp.edit(); // 保存新公钥及其序号
                    edit.putString(KeyConfig.ABS_PUBLIC_KEY_KEY, newPublicKey);
                    edit.putString(KeyConfig.KEY_SEQ_KEY, keySeq);
                    // commit writes synchronously, so the new key is stored before the caller
                    // retries.
                    edit.commit();
                    return null;// 公钥请求完毕，没有其他数据，返回null
                }
                return dataObj;
            } else {
                return dataObj;
            }

        } else {
            // 签名验证错误,返回错误JSON
            JSONObject error = new JSONObject();
            error.put("RetCode", 1002);
            error.put("ErrMsg", "消息签名验证错误");
            return error;
        }
    }
}
