// Stands in for the card-pay plugin's configuration as its camera part imports it: the same as com.plugin.sdk.camera.config.Config2.
package com.plugin.camera.app.net;

public class Config2 extends com.plugin.sdk.camera.config.Config2 {
}
