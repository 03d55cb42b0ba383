package com.fentenix.core.net.bean.request;

import com.fentenix.core.net.api.ApiRequest;

/**
 * 一键支付请求.
 */
public class OneClickRequest extends ApiRequest {
}
