// Stands in for the umeng push SDK's UmengNotificationClickHandler: the handler the app gives PushAgent.
package com.umeng.message;

public class UmengNotificationClickHandler {
}
