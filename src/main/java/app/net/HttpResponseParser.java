/*
 * Turns an Apache HttpClient response into either the response body or a Chinese error text. Only
 * status 200 reads the entity, decoded as UTF-8. Every other code maps to a fixed message ending
 * in "Error-Code" and the number. Both outcomes are Strings, so callers cannot tell them apart by
 * type.
 */
package app.net;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Http响应解析
 */
public class HttpResponseParser
{
    public static Object parseResponse(final HttpResponse reponse)
    {

        Object strResult = null;
        int statusCode = reponse.getStatusLine().getStatusCode();
        try
        {
            switch (statusCode)
            {
                // The entity is read only in this case. Redirects such as 301 and 302 are reported
                // as errors and are not followed.
                case 200:
                    strResult = EntityUtils.toString(reponse.getEntity(), HTTP.UTF_8);
                    break;
                case 302:
                    strResult = "服务器错误Error-Code " + statusCode;// 重定向
                    break;
                case 301:
                    strResult = "服务器错误Error-Code " + statusCode;// 重定向
                    break;
                case 400:
                    strResult = "请求参数错误Error-Code " + statusCode;// 参数不正确
                    break;
                case 403:
                    strResult = "服务器禁止访问Error-Code " + statusCode;
                    break;
                case 404:
                    strResult = "找不到服务器Error-Code " + statusCode;
                    break;
                case 500:
                    strResult = "内部服务器错误Error-Code " + statusCode;
                    break;
                case 502:
                    strResult = "服务器网关错误Error-Code " + statusCode;
                    break;
                case 504:
                    strResult = "服务器网关超时Error-Code " + statusCode;
                    break;
                case 503:
                    strResult = "服务器维护中Error-Code " + statusCode;// 服务器维护
                    break;
                // Codes not listed here fall through to this branch; for example, 201 yields
                // "服务器错误Error-Code 201".
                default:
                    strResult = "服务器错误Error-Code " + statusCode;
                    break;
            }

        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // The result is null when reading the 200 body throws; the stack trace is printed and the
        // exception is not rethrown.
        return strResult;
    }
}
