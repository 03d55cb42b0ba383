// Stands in for the card-pay plugin's constants as its camera part imports them: the same as com.plugin.sdk.camera.config.AppConstants.
package com.plugin.camera.app.net;

public class AppConstants extends com.plugin.sdk.camera.config.AppConstants {
}
