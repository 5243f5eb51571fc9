/*
 * Fetches the adverts for one ad key from the server and keeps those meant for the user's city.
 * fetchAds looks up the channel and version code. requestAds builds the request URL on the
 * configured server base and reads the reply. parseAds walks the reply's data array, and
 * isAdAllowed decides for each entry from its open and shielded area lists. Parse failures end in
 * an empty or partial list rather than an exception.
 */
package com.brivelia.advert.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.brivelia.dev.common.net.HttpHelper;
import com.brivelia.dev.common.io.RegionInfo;
import com.brivelia.serverconfig.model.ServerConfigEntity;
import com.brivelia.dev.common.io.ChannelHelper;
import com.brivelia.games.util.AppInfoUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdLoader {

    public static ArrayList fetchAds(Context context, String adKey) {
        String channel = ChannelHelper.getChannel(context, ChannelHelper.DEFAULT_CHANNEL);
        int versionCode = AppInfoUtils.getVersionCode(context);
        return requestAds(context, adKey, channel, versionCode);
    }

    /**
     * The three %s placeholders are filled in order with channel, version code and key. The list
     * comes back empty when the reply is empty or yields no allowed entry.
     */
    public static ArrayList requestAds(Context context, String key, String channel, int
            versionCode) {
        ArrayList adEntities = new ArrayList();
        StringBuilder builder = new StringBuilder();
        ServerConfigEntity serverInfo = ServerConfigEntity.getInstance(context);
        builder.append(serverInfo.getServerVod());

        /*
            通过广告key、渠道、和版本号，通过服务器返回符合条件的广告信息
         */
        builder.append("/api3.0/advertise.action?channel=%s&version=%s&key=%s");

        String urlString = builder.toString();
        String result = HttpHelper.getString(String.format(urlString, channel, String
                .valueOf(versionCode), key));

        parseAds(context, adEntities, result);
        return adEntities;
    }

    private static void parseAds(Context context, ArrayList adEntities, String result) {
        try {
            // The contains check is only a cheap pre-filter: a reply that merely mentions data
            // somewhere still reaches the JSON parse, and a failure there is caught below.
            if (!TextUtils.isEmpty(result) && result.contains("data")) {
                JSONArray dataArray = (new JSONObject(result)).getJSONArray("data");
                if (null != dataArray && dataArray.length() > 0) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject jsonObject = dataArray.optJSONObject(i);
                        /*
                            解析json格式的返回值，有条件地选择符合当前城市的广告资源
                         */
                        if (isAdAllowed(context, jsonObject.optString("openAreas"), jsonObject
                                .optString("shieldAreas"))) { //判断是不是符合广告投放到当前用户上的条件
                            Log.d("zip", "i=="+i);
                            adEntities.add(new AdEntity(jsonObject));
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any throw stops the loop, such as a malformed reply or an element that is not an
            // object. Ads added before it stay in the list.
            e.printStackTrace();
        }
    }

    /**
     * Example: with city Hangzhou City and openAreas Beijing,Hangzhou, the second entry matches by
     * substring, so openAreaValid is true. If shieldAreas were Hang, the shield loop would return
     * false, since a shield match always wins over the open list.
     */
    private static boolean isAdAllowed(Context context, String openAreas, String shieldAreas) {
        boolean openAreaValid = false;

        //对于openAreas的判断，如果广告指定城市为空或者为0，那假定openAreaValid为true
        //所以说“0”代表无条件和全局
        if (TextUtils.isEmpty(openAreas) || TextUtils.equals(openAreas, "0")) {
            openAreaValid = true;
        } else { //如果openAreas的内容不为空，那对当前城市进行找寻
                //如果在openAreas中包含当前城市，那经过判断openAreaValid为true，否则为false
            String[] openAreaArrays = openAreas.split("\\,");
            for (int i = 0; i < openAreaArrays.length; i++) {
                if (RegionInfo.getCity(context).indexOf(openAreaArrays[i]) != -1) {
                    openAreaValid = true;
                    break;
                } else {
                    openAreaValid = false;
                }
            }
        }

        /*
            若不为空，解析，找寻当前城市是否在shieldAreas中
            若找到了，那就是广告被屏蔽，不能被插入。
            若没找到，那就按openAreas的结果决定
         */
        if (!TextUtils.isEmpty(shieldAreas)) {
            String[] shieldAreaArrays = shieldAreas.split("\\,");
            for (int j = 0; j < shieldAreaArrays.length; j++) {
                if (RegionInfo.getCity(context).indexOf(shieldAreaArrays[j]) != -1) {
                    return false;
                }
            }
        }
        return openAreaValid;
    }
}
