// Stands in for the card-pay plugin's permission checks as its camera part imports them: the same as com.plugin.sdk.camera.util.PermissionChecker.
package com.plugin.camera.util;

public class PermissionChecker extends com.plugin.sdk.camera.util.PermissionChecker {
}
