// Stands in for the card-pay plugin's request pipeline as its camera part imports it: the same as com.plugin.sdk.camera.net.core.PayPipeline.
package com.plugin.camera.http.task;

public class PayPipeline extends com.plugin.sdk.camera.net.core.PayPipeline {
}
