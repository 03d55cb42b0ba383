/*
 * Animates one to three trailing dots in the LoadingDialog's message view: each message with code
 * 1 writes the next dot count and posts itself again after 300 ms for as long as the dialog is
 * showing.
 */
package app.net;

import android.os.Handler;
import android.os.Message;

/**
 * 点的处理
 */

class DotsHandler extends Handler
{
    private int dotCount = 0;
    final LoadingDialog dialog;

    DotsHandler(LoadingDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message message)
    {
        // 1: 更新点的消息, 最多3个点, 每300毫秒刷新一次
        if (message.what == 1)
        {
            StringBuilder sb = new StringBuilder();
            // The count wraps before it is incremented, so a count of 3 becomes 1 and the text
            // goes from "..." back to ".".
            if (dotCount >= 3)
            {
                dotCount = 0;
            }
            dotCount++;
            for (int i = 0; i < dotCount; i++)
            {
                sb.append('.');
            }
            dialog.messageView.setText(sb.toString());
            if (dialog.isShowing())
            {
                dialog.handler.sendEmptyMessageDelayed(1, 300L);// Do
                // it
                // again!
            }
            else
            {
                // Stopping resets the count, so a later restart begins at one dot.
                dotCount = 0;
            }
        }
    }
}
