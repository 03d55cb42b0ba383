package app.net;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求任务: 以表单POST参数, 结果交给监听器
 */
public class HttpRequestTask extends AsyncTask<String, Void, String>
{
    private Context context;

    private Map<String, String> params;

    private LogListener listener;

    private boolean showDialog;

    private String message;

    private LoadingDialog dialog;

    private NetworkException error;

    public HttpRequestTask(Context context, Map<String, String> params, LogListener listener, boolean showDialog, String message)
    {
        this.context = context;
        this.params = params;
        this.listener = listener;
        this.showDialog = showDialog;
        this.message = message;
    }

    @Override
    protected void onPreExecute()
    {
        if (showDialog)
        {
            dialog = LoadingDialog.show(context, this, false);
            dialog.show();
            dialog.setMessage(message);
        }
    }

    @Override
    protected String doInBackground(String... urls)
    {
        try
        {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet())
            {
                if (body.length() > 0)
                {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
                body.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection)new URL(urls[0]).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != 200)
            {
                error = new NetworkException(null, "服务器错误Error-Code " + conn.getResponseCode());
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;)
            {
                result.write(buffer, 0, n);
            }
            in.close();
            return result.toString("UTF-8");
        }
        catch (Exception e)
        {
            error = new NetworkException(e, null);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result)
    {
        if (dialog != null)
        {
            dialog.dismiss();
        }
        if (error != null)
        {
            listener.onError(error.getMessage());
        }
        else
        {
            listener.onLog(result);
        }
    }
}
