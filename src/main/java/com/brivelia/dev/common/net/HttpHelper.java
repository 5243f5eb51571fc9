/*
 * Performs blocking HTTP GET and POST calls with Apache HttpClient and returns the response as a
 * UTF-8 string, or null on failure. All paths meet in executeRequest. It builds the request from a
 * method code (17 for GET, 18 for POST), sets a 3-second connect timeout and a 5-second read
 * timeout, and returns the entity only for status 200. The site-based methods take a main
 * RequestConfig and a fallback one: the URL and method come from the main config, and each header
 * falls back to the other config when the main one leaves it empty. Exceptions from the request
 * are logged and turned into null results.
 */
package com.brivelia.dev.common.net;

import android.text.TextUtils;
import android.util.Log;

import com.brivelia.dev.common.io.LogUtil;
import com.brivelia.serverconfig.model.RequestConfig;

import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

/**
 * 网络工具类
 */
public class HttpHelper {


    /**
     * 使用指定的站点信息获取服务器应答的字符串
     *
     * @param rc      请求参数信息
     * @param hrc     备用请求参数信息
     */
    public static String fetchString(RequestConfig rc, RequestConfig hrc) {
        // Sends no parameters; the method code comes from rc.
        return fetchStringBySite(null, rc, hrc);
    }

    /**
     * 使用指定的站点信息获取服务器应答的字符串
     *
     * @param rc      请求参数信息
     * @param hrc     备用请求参数信息
     * @param backUrl 备用url
     */
    public static String fetchStringWithFallback(RequestConfig rc, RequestConfig hrc, String backUrl) {
        // The site path is used only when both configs exist and rc has a URL; otherwise backUrl
        // is fetched with a plain GET.
        if ((rc != null) && (hrc != null) && (!TextUtils.isEmpty(rc.getUrl()))) {
            return fetchString(rc, hrc);
        }

        return getString(backUrl);
    }


    /**
     * 根据指定的url地址用get方式获取服务器的应答字符串
     *
     * @param url 地址
     * @return 服务器的应答字符串
     */
    public static String getString(String url) {
        return requestString(url, null, null, 17);
    }

    /**
     * 根据指定的url地址用post方式获取服务器的应答字符串
     *
     * @param url  地址
     * @param para 参数
     * @return 服务器的应答字符串
     */
    public static String postString(String url, ArrayList<NameValuePair> para) {
        return postStringWithHeaders(url, null, para);
    }

    public static String postStringWithHeaders(String url, Header[] headers, ArrayList<NameValuePair> para) {
        return requestString(url, headers, para, 18);
    }

    /**
     * 根据指定的url地址用requestMethodCode指定的方式获取服务器的应答字符串，默认使用UTF-8编码
     *
     * @param url               地址
     * @param para              参数
     * @param requestMethodCode 定义http请求形式的代码,17为GET,18为POST
     * @return 服务器的应答字符串
     */
    public static String requestString(String url, Header[] headers, ArrayList<NameValuePair> para, int requestMethodCode) {
        // Stays null when executeRequest returns no entity or when reading the body fails.
        // executeRequest returns no entity for an empty url, an unknown method code, a non-200
        // status or an exception.
        String ret = null;
        HttpEntity httpEntity;
        try {
            httpEntity = executeRequest(url, headers, para, requestMethodCode);
            if (httpEntity != null) {
                ret = EntityUtils.toString(httpEntity, "UTF-8");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 根据指定的站点信息获取服务器的应答字符串
     *
     * @param para    参数
     * @param rc      请求参数信息
     * @param backrc  备用请求参数信息
     * @return 服务器的应答字符串
     */
    public static String fetchStringBySite(ArrayList<NameValuePair> para, RequestConfig rc, RequestConfig backrc) {
        String ret = null;
        HttpEntity httpEntity = null;
        try {
            httpEntity = executeRequestBySite(para, rc, backrc);
            if (rc != null) {
                // When executeRequestBySite returns null, EntityUtils.toString rejects the null
                // entity; the exception is caught and the result is null. When rc is null, nothing
                // is sent and null is returned.
                ret = EntityUtils.toString(httpEntity, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static HttpEntity executeRequest(String url, Header[] headers, ArrayList<NameValuePair> para, int requestMethodCode) {
        HttpEntity httpEntity = null;
        try {
            if (!TextUtils.isEmpty(url)) {
                HttpResponse httpResponse;
                HttpUriRequest httpRequest = null;
                DefaultHttpClient httpClient = new DefaultHttpClient();

                // 设置连接超时和 Socket 超时
                httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 3000);
                httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);

                switch (requestMethodCode) {
                    case 17: {
                        if (para != null && para.size() > 0) {
                            // GET parameters go into the query string; for example, [a=1, b=x y]
                            // becomes "?a=1&b=x+y".
                            url += "?" + URLEncodedUtils.format(para, "UTF-8");
                        }
                        httpRequest = new HttpGet(url);
                    }
                    break;

                    case 18: {
                        httpRequest = new HttpPost(url);
                        if (para != null && para.size() > 0) {
                            LogUtil.logInfo("HttpHelper", "request**********" + para);
                            // POST parameters are sent as a form-urlencoded body in UTF-8.
                            UrlEncodedFormEntity urlEntity = new UrlEncodedFormEntity(para, "UTF-8");
                            ((HttpPost) httpRequest).setEntity(urlEntity);
                        }
                    }
                    break;

                    // Any other code leaves httpRequest null, so nothing is sent and null is
                    // returned.
                    default:
                        break;
                }

                if (httpRequest != null) {
                    if (headers != null && headers.length > 0) {
                        LogUtil.logDebug("HttpHelper", "headers = " + headers);
                        httpRequest.setHeaders(headers);
                    }
                    LogUtil.logDebug("HttpHelper", "url = " + url);
                    httpResponse = httpClient.execute(httpRequest);
                    int stateCode = httpResponse.getStatusLine().getStatusCode();
                    LogUtil.logDebug("HttpHelper", "responseCode=" + stateCode);
                    // Only status 200 counts as success; any other status, including other 2xx
                    // codes, gives null.
                    if (stateCode == HttpStatus.SC_OK) {
                        // The client is left open here because the caller still has to read the
                        // entity's stream.
                        httpEntity = httpResponse.getEntity();
                    } else {
                        // On a non-200 status the body is not returned, so the client's
                        // connections are released at once.
                        httpClient.getConnectionManager().shutdown();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Only the URL is logged, and the returned entity stays null.
            Log.e("HttpHelper", url);
        }

        return httpEntity;
    }

    // 根据站点信息执行请求，返回应答实体
    public static HttpEntity executeRequestBySite(ArrayList<NameValuePair> para, RequestConfig rc, RequestConfig hrc) {
        HttpEntity httpEntity = null;
        // This is the same check buildHeaders makes, so headers are always built when a request is
        // made.
        if ((rc != null) && (hrc != null) && (!TextUtils.isEmpty(rc.getUrl()))) {
            String url = rc.getUrl();
            // 添加header
            Header[] headers = buildHeaders(rc, hrc);
            // Expected to be 17 or 18, the codes executeRequest understands.
            int requestType = rc.getRequestMethodCode();
            httpEntity = executeRequest(url, headers, para, requestType);
        }

        return httpEntity;
    }

    // 组装Header信息
    public static Header[] buildHeaders(RequestConfig rc, RequestConfig hrc) {
        // Stays null when either config is missing or rc has no URL.
        Header[] headers = null;
        if ((rc != null) && (hrc != null) && (!TextUtils.isEmpty(rc.getUrl()))) {
            String cookie, referer, userAgent;
            // Each header value comes from rc and falls back to hrc only when rc's is null or
            // empty. For example, an rc with only a User-Agent uses hrc's cookie and referer.
            cookie = rc.getCookie();
            if (TextUtils.isEmpty(cookie)) {
                cookie = hrc.getCookie();
            }
            referer = rc.getReferer();
            if (TextUtils.isEmpty(referer)) {
                referer = hrc.getReferer();
            }
            userAgent = rc.getUserAgent();
            if (TextUtils.isEmpty(userAgent)) {
                userAgent = hrc.getUserAgent();
            }
            // Exactly three headers are always built, even when both configs leave a value empty.
            headers = new Header[3];

            headers[0] = new BasicHeader("cookie", cookie);
            headers[1] = new BasicHeader("referer", referer);
            headers[2] = new BasicHeader("User-Agent", userAgent);
        }

        return headers;
    }

}
