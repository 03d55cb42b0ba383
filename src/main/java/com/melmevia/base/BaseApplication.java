/*
 * Sets up crash handling, screen size, push messages and the shared request queue at start, and
 * keeps static registries of activities that screens use to finish one another. activityStack
 * holds each activity passed to addActivity once, until removeActivity drops it. activities skips
 * MainActivity and the five classes named in addToActivities, and detailActivities holds only the
 * four classes named in addDetailActivity. PushMessageHandler builds each push notification and
 * chooses what a tap opens.
 */
package com.melmevia.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.socialize.PlatformConfig;
import com.melmevia.BaskSingleActivity;
import com.melmevia.GoodsDetailActivity;
import com.melmevia.JijiangFragment;
import com.melmevia.MainActivity;
import com.melmevia.PersonalActivity;
import com.melmevia.SaidanshareActivity;
import com.melmevia.ShangpinFragment;
import com.melmevia.ShoppingcartFragment;
import com.melmevia.ShouyeFragment;
import com.melmevia.WelcomeActivity;
import com.melmevia.WodeFragment;
import com.melmevia.api.RequestManager;
import com.melmevia.constant.AppConfig;
import com.melmevia.util.CrashHandler;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.ScreenUtil;
import com.melmevia.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseApplication extends Application{
	
	public static int screenWidth,screenHeight;
	public static List<Activity> activities = new ArrayList<Activity>();
	public static List<Activity> detailActivities = new ArrayList<Activity>();
	public static ArrayList<Activity> activityStack = new ArrayList<Activity>();
    
    CrashHandler exceptionHandler = new CrashHandler();

    public PushMessageHandler pushHandler;
    public UmengNotificationClickHandler clickHandler;
	
    /**
     * This runs when the process creates the Application, before onCreate, so the social platform
     * keys are set before any screen starts.
     */
    public BaseApplication(){
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_WEIBO_APP_KEY", "YOUR_SINA_WEIBO_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setYixin("YOUR_YIXIN_APP_KEY");
        PlatformConfig.setTwitter("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
        PlatformConfig.setAlipay("YOUR_ALIPAY_APP_ID");
        PlatformConfig.setLaiwang("YOUR_LAIWANG_APP_ID", "YOUR_LAIWANG_APP_SECRET");
        PlatformConfig.setPinterest("YOUR_PINTEREST_APP_ID");
    }

    @Override
	public void onCreate() {
		// Installed first, so a failure in the setup below also reaches the crash handler.
		Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
		screenWidth = ScreenUtil.getScreenWidth(this);
		screenHeight = ScreenUtil.getScreenHeight(this);

        // 消息处理
        pushHandler = new PushMessageHandler();
        PushAgent.getInstance(this).setMessageHandler(pushHandler);

        // Creates the RequestManager singleton with the application context; later getInstance
        // calls with an activity return this same instance, so the context it stores is the
        // application one.
        RequestManager.getInstance(getApplicationContext());

		super.onCreate();
	}

    /**
     * 将Activity收集到列表
     *
     * @param activity 活动
     */
    public static void addActivity(Activity activity) {
        // detailActivities has no duplicate check of its own, so this check is what keeps it free
        // of repeats for calls that go through addActivity.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
            addToActivities(activity);
            addDetailActivity(activity);
        }
    }

    public static void addToActivities(Activity activity) {
        if (!activities.contains(activity)) {
            if (!activity.getClass().equals(MainActivity.class)
                && !activity.getClass().equals(ShangpinFragment.class)
                    && !activity.getClass().equals(ShouyeFragment.class)
                    && !activity.getClass().equals(ShoppingcartFragment.class)
                    && !activity.getClass().equals(WodeFragment.class)
                    && !activity.getClass().equals(JijiangFragment.class)) {
                activities.add(activity);
            }
        }
    }

    public static void addDetailActivity(Activity activity) {
        // Classes are compared exactly, and only these four are recorded; finishAllButRecent trims
        // this list.
        if (activity.getClass().equals(PersonalActivity.class)
            || activity.getClass().equals(SaidanshareActivity.class)
                ||activity.getClass().equals(BaskSingleActivity.class)
                || activity.getClass().equals(GoodsDetailActivity.class)) {
            detailActivities.add(activity);
        }
    }
    public static void finishStackActivities() {
        // Entries stay in activityStack after finish(); BaseActivity.onDestroy drops them only
        // from the other two lists.
        for (Activity activity : activityStack) {
            activity.finish();
        }
    }

    public static void finishActivities() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    public static void finishAllButRecent() {
        // Finishes all but the last four entries. With 6 entries, i runs over 0 and 1 and indices
        // 2 to 5 stay; with 4 or fewer the bound is at most 0 and nothing is finished.
        for (int i = 0; i < detailActivities.size()-4; i++) {
            detailActivities.get(i).finish();
        }
    }

    /**
     * 移除Activity
     */
    public static void removeActivity(Activity activity) {
        if (activity != null) {
            if (activityStack.contains(activity)) {
                activityStack.remove(activity);
            }
            activities.remove(activity);
            detailActivities.remove(activity);
            // A caller waiting on a result from this activity gets RESULT_CANCELED. All three
            // lists drop the entry.
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    /**
     * 结束栈中除指定类以外的Activity
     */
    public static void finishAllExcept(Class<?> cls) {
        // Matching activities are collected first and finished in a second loop, so activityStack
        // is not touched while it is read; the finished entries stay in it.
        List<Activity> tempActivitys = new ArrayList<Activity>();
        for (int i = 0; i < activityStack.size(); i++) {
            Activity activity = activityStack.get(i);
            if (!activity.getClass().equals(cls)) {
                tempActivitys.add(activity);
            }
        }
        for (Activity activity : activityStack) {
        }
        for (Activity activity : tempActivitys) {
            activity.finish();
        }
    }

    /**
     * 移除并结束栈中除指定类以外的Activity
     */
    public static void finishOthersExcept(Class<?> cls) {
        // 遍历副本，因为removeActivity会修改activityStack
        for (Activity activity : new ArrayList<Activity>(activityStack)) {

            // Uses the same exact class match as finishAllExcept, but removeActivity also takes
            // each other activity off all three lists, so afterwards activityStack holds only
            // instances of cls.
            if (!activity.getClass().equals(cls)) {
                removeActivity(activity);
            }
        }
    }

	@Override
	public void onTerminate() {
		super.onTerminate();
	}


	@SuppressLint("NewApi")
	public void checkExpiry(){
		// Kills the process once more than 20 days have passed since first install:
		// 1000·60·60·24·20 = 1 728 000 000 ms is added to firstInstallTime. onCreate does not call
		// this.
		PackageManager packman = getPackageManager();
		try{
		    PackageInfo packInfo = packman.getPackageInfo(getPackageName(),0);
		    long firstInstall = packInfo.firstInstallTime;
		    if(System.currentTimeMillis() > firstInstall + (long)(1000l*60l*60l*24l*20l)){  // 20天
		    	ToastUtil.showToast(getApplicationContext(), "软件过期，请尽快联系开发商！", Toast.LENGTH_SHORT);
		    	Process.killProcess(Process.myPid());
		    }
		}catch(PackageManager.NameNotFoundException e){
		    // If the package lookup fails, the check is skipped and the app keeps running.
		    e.printStackTrace();
		}
	}


    public class PushMessageHandler extends UmengMessageHandler {

        PushMessageHandler() {
        }

        @Override
        public Notification getNotification(Context context, com.umeng.message.a.a_2 msg) {

            Map<String, String> map = msg.B;
            String data = null;
            String gid = null;
            Intent tap = null;

            // Only the value of the last entry visited survives, so a map with one entry gives
            // that entry's value as gid, and an empty map leaves gid null.
            for (Map.Entry<String, String> entry:map.entrySet()) {
                data=entry.getValue();
                gid = data;
            }

            // A parse result of 0 counts as no goods id. The screen picked below opens when the
            // notification is tapped.
            if(!TextUtils.isEmpty(gid) && DensityUtil.parseId(gid) != 0) {

                // With activities open, the tap opens the goods page. Otherwise the id is stored
                // in AppConfig.defaultPosition and the app starts from WelcomeActivity.
                if(BaseApplication.activityStack.size()>0){

                    Intent intent = new Intent(getApplicationContext(),GoodsDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("gid",gid);
                    tap = intent;

                }else{

                    AppConfig.defaultPosition = DensityUtil.parseId(gid);
                    Intent intent = new Intent(getApplicationContext(), WelcomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    tap = intent;
                }

            }else {

                // Without a goods id, a tap opens the welcome screen only when some activity is
                // already registered.
                if(BaseApplication.activityStack.size()>0) {


                    Intent intent = new Intent(getApplicationContext(), WelcomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    tap = intent;
                }
            }

            // The superclass builds the notification after tap has been chosen; only the flags
            // and, when tap is set, the content intent are changed.
            Notification notification = super.getNotification(context, msg);

            // The assignment replaces any flags the superclass set and leaves only auto-cancel, so
            // a tap dismisses the notification.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            if (tap != null) {
                // The parsed goods id is the request code, so notifications for different ids keep
                // separate PendingIntents, while one for the same id and screen replaces the
                // earlier intent's extras under FLAG_UPDATE_CURRENT.
                notification.contentIntent = PendingIntent.getActivity(context,
                        DensityUtil.parseId(gid), tap,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }

            return notification;
        }
    }

}
