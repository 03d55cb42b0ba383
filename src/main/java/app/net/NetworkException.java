/*
 * Wraps a network failure with a user-facing Chinese message chosen by the type of the cause.
 * Whenever a cause is given, that message replaces any text passed in.
 */
package app.net;

/**
 * 封装网络异常
 */
public class NetworkException extends Exception
{

    private static final long serialVersionUID = -186398609309963910L;

    private Exception exception;

    private String message;

    public NetworkException(Exception exception, String message)
    {
        // The superclass receives the caller's text, but getMessage is overridden and reads the
        // field below instead.
        super(message);
        this.exception = exception;
        this.message = message;
        if (exception != null)
        {
            if (exception instanceof org.apache.http.client.ClientProtocolException)
            {
                this.message = "亲、请检查您的网络设置";
            }
            else if (exception instanceof java.net.SocketTimeoutException)
            {
                this.message = "亲、读取服务器数据超时拉";
            }
            else if (exception instanceof org.apache.http.conn.ConnectTimeoutException)
            {
                this.message = "亲、您的网络好像不给力呦";
            }
            else if (exception instanceof org.apache.http.conn.HttpHostConnectException)
            {
                // HttpHostConnectException is a ConnectException and therefore a SocketException,
                // so it must be tested before the SocketException branch to get this text.
                this.message = "服务器不给力呦";
            }
            else if (exception instanceof java.net.SocketException)
            {
                this.message = "亲、网络好像不给力 呦";
            }
            else if (exception instanceof org.apache.http.conn.HttpHostConnectException)
            {
                this.message = "亲、网络好像不给力 呦";
            }
            else
            {
                this.message = "网络异常";
            }
        }

    }

    public Exception getException()
    {
        return exception;
    }

    public void setException(Exception exception)
    {
        this.exception = exception;
    }

    @Override
    public String getMessage()
    {
        // With no cause and a null message, the default text is stored on the first call and
        // returned from then on.
        if (message == null)
        {
            message = "网络请求异常";
        }
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

}
