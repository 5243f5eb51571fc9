/*
 * Background task that refreshes the weather every three hours. It picks a city code from the
 * "cityid" parameter or the saved setting. Failing those, it looks up the city name from an IP
 * lookup in WeatherDatabase, and then falls back to a fixed code. It saves the code, fetches
 * weather through SoLoader and broadcasts any result. The database is opened only for the lookup
 * and closed in finally.
 */
package com.brivelia.dev.common.weather;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivelia.loader.SoLoader;
import com.brivelia.dev.common.bgtask.BackupTask;
import com.brivelia.dev.common.net.HttpHelper;
import com.brivelia.dev.common.prefs.AppSettings;
import com.brivelia.dev.common.io.SystemUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherTask implements BackupTask {
    /**
     * Keys persist across runs, so a "cityid" set once is reused by every later run.
     */
    private Bundle params = new Bundle();
    private Context context;
    private WeatherDatabase weatherDb;

    public WeatherTask(Context context) {
        this.context = context.getApplicationContext();
    }

    private String fetchCityFromIp() {
        // Returned when the response is empty or not valid JSON. A JSON object without "city"
        // gives "" instead, which matches no row and leads to the fallback code.
        String remoteCity = "北京";
        String ipResult = HttpHelper.getString("http://int.dpool.sina.com.cn/iplookup/iplookup.php?format=json&ip=");

        if (TextUtils.isEmpty(ipResult)) return remoteCity;

        try {

            JSONObject json = new JSONObject(ipResult);
            remoteCity = json.optString("city");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return remoteCity;
    }

    @Override
    public int getInterval() {
        // 3 × 60 × 60 × 1000 = 10,800,000 ms, which is three hours.
        return 3 * 60 * 60 * 1000;
    }

    @Override
    public void putData(Bundle data) {
        // Null or empty Bundles are ignored; a repeated key is overwritten.
        if (data != null && data.size() > 0)
            params.putAll(data);
    }

    @Override
    public void run() {

        if (SystemUtils.isNetworkUnavailable(context)) return;

        try {
            // The saved code is used only when "cityid" is absent or null.
            String cityCode = params.getString("cityid", AppSettings.getCityCode(context));

            if (TextUtils.isEmpty(cityCode)) {
                weatherDb = new WeatherDatabase(context);
                cityCode = weatherDb.queryCityCode(fetchCityFromIp());
            }

            if (TextUtils.isEmpty(cityCode)) {cityCode = "101010100";}

            // Saving lets the next run skip the IP lookup when no "cityid" is given.
            AppSettings.saveCityCode(context,cityCode);

            String need = null;
            try {
                // Stays null when the key is absent and is passed on as it is.
                need = params.getString("get_pm_msg");
            } catch (Throwable e) {
                e.printStackTrace();
            }

            Bundle res = SoLoader.getWeatherApi(cityCode, need);
            if (res != null) {
                Intent intent = new Intent("myvst.intent.action.Weather_BROADCAST");
                intent.putExtras(res);
                context.sendBroadcast(intent);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // The field outlives the run, so this close also runs in later runs that skip the
            // lookup.
            if (weatherDb != null)
                weatherDb.close();
        }

    }
}
