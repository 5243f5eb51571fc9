/*
 * Holds the request settings for one configuration source, read from a JSON object.
 */
package com.brivelia.serverconfig.model;

import org.json.JSONObject;

public class RequestConfig {
    private String cookie;
    /**
     * Stays 17 unless the JSON sets requestMethod to exactly post, which makes it 18.
     */
    private int requestMethodCode = 17;
    private String referer;
    private String url;
    private String userAgent;

    public RequestConfig(){
    }

    public RequestConfig(JSONObject json){
        // Without a url key every field keeps its default, strings null and code 17; with it,
        // absent string keys become empty strings through optString.
        if ((json != null) && (json.has("url")))
        {
            cookie = json.optString("cookie");
            referer = json.optString("referer");
            url = json.optString("url");
            userAgent = json.optString("user_agent");
            if (json.optString("requestMethod").equals("post")) {
                requestMethodCode = 18;
            }
        }
    }

    public String getCookie() {
        return cookie;
    }

    public int getRequestMethodCode() {
        return requestMethodCode;
    }

    public String getReferer() {
        return referer;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getUrl() {
        return url;
    }
}
