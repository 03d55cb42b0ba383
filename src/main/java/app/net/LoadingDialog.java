/*
 * Loading dialog with an animated dot suffix. The static show method builds the current instance
 * with its layout and cancel policy, and setMessage fills in the text and starts DotsHandler's dot
 * loop. The task and the cancel flag are static, so each show call replaces them for whichever
 * dialog later handles the back key.
 */
package app.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.main.R;

/**
 * 加载提示对话框
 */
public class LoadingDialog extends Dialog
{

    TextView messageView;

    Handler handler = new DotsHandler(this);

    private static final char DOT_CHAR = '.';

    private static final int MSG_UPDATE_DOTS = 1;

    private static final int MAX_DOTS = 3;

    private static final int DOT_INTERVAL_MS = 300;

    private static AsyncTask task;

    private static boolean notCancelable = false;

    /**
     * 重写返回按钮事件
     */
    @Override
    public void onBackPressed()
    {
        // When show was given notCancelable true, the back key is ignored entirely. Otherwise the
        // stored task is cancelled with interruption before the dialog is dismissed.
        if (!notCancelable)
        {
            if (task != null)
            {
                task.cancel(true);
            }
            super.onBackPressed();
        }
    }

    private static LoadingDialog instance = null;

    public LoadingDialog(Context context)
    {
        super(context);
    }

    public LoadingDialog(Context context, int theme)
    {
        super(context, theme);
    }

    /**
     * This does not display the dialog; the caller still has to call show() on the returned
     * instance.
     */
    public static LoadingDialog show(Context context, AsyncTask _task, boolean _notCancelable)
    {
        task = _task;
        instance = new LoadingDialog(context);
        instance.setContentView(R.layout.progress_dialog);
        instance.setCanceledOnTouchOutside(false);
        notCancelable = _notCancelable;
        WindowManager.LayoutParams params = instance.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        return instance;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {

        if (instance == null)
        {
        }
    }

    public LoadingDialog setMessage(String msg)
    {
        TextView tv = (TextView)instance.findViewById(R.id.id_tv_loadingmsg);
        tv.setText(msg);
        messageView = (TextView)findViewById(R.id.tv_point);

        // Code 1 is the one DotsHandler reacts to. If this is sent before the dialog is showing,
        // the dot loop runs once and then stops.
        handler.sendEmptyMessage(MSG_UPDATE_DOTS);
        return instance;
    }
}
