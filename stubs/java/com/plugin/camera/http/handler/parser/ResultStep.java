// Stands in for the card-pay plugin's result step as its camera part imports it: the same as com.plugin.sdk.camera.net.api.step.ResultStep.
package com.plugin.camera.http.handler.parser;

public class ResultStep extends com.plugin.sdk.camera.net.api.step.ResultStep {
}
