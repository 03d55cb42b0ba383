package com.melmevia.model;

public class ZhifubaoURLEntity {
    String respCode;
    String respMsg;
    String url;
    String code;
    WxCanshu wx_canshu;

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public String getUrl() {
        return url;
    }

    public String getCode() {
        return code;
    }

    public WxCanshu getWx_canshu() {
        return wx_canshu;
    }

    public static class WxCanshu {
        String appId;
        String partnerId;
        String prepayId;
        String nonceStr;
        String timeStamp;
        String packageValue;
        String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getSign() {
            return sign;
        }
    }
}
