/*
 * Queries ConnectivityManager's active network. isConnected only checks that one exists, and
 * isAvailable also asks whether it is available. The Wi-Fi and mobile checks run isConnected first
 * and then compare the active network's type. Each call fetches the service and the network info
 * afresh, so the results reflect the moment of the call.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络相关的工具类
 */
public class NetworkUtils
{

    /**
     * 是否使用手机网络连接着
     * 
     * @param context 上下文
     * @return 是:true,否:false
     */
    public static boolean isMobileConnected(Context context)
    {
        boolean connected = false;
        if (isConnected(context))
        {
            ConnectivityManager cit = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cit.getActiveNetworkInfo();
            // The null check is repeated because the active network is read again and may have
            // gone away since isConnected ran.
            if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_MOBILE)
            {
                connected = true;
            }
        }
        return connected;
    }

    /**
     * 是否使用wifi连接着
     * 
     * @param context 上下文
     * @return 是:true,否:false
     */
    public static boolean isWifiConnected(Context context)
    {
        boolean connected = false;

        if (isConnected(context))
        {
            ConnectivityManager cit = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cit.getActiveNetworkInfo();
            if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI)
            {
                connected = true;
            }

        }

        return connected;
    }

    /**
     * 判断当前手机是否已经联网
     *
     * @param context 上下文对象
     * @return true:联网;false:未联网
     */
    public static boolean isConnected(Context context)
    {
        ConnectivityManager cit = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cit.getActiveNetworkInfo();
        // Only the presence of an active network is tested here, not its connection state, so the
        // result can differ from isAvailable.
        if (netInfo != null)
        {
            return true;
        }
        return false;
    }

    /**
     * 判断当前的网络是否可用
     * 
     * @param context 上下文对象
     * @return true:可用; false:不可用
     */
    public static boolean isAvailable(Context context)
    {
        ConnectivityManager cit = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cit.getActiveNetworkInfo();
        if (netInfo == null)
        {
            return false;
        }
        // Unlike isConnected, this reports the network's own availability flag, not just whether
        // it exists.
        return netInfo.isAvailable();
    }

}
