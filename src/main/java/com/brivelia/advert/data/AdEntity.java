/*
 * Holds one advert's id, title, image URL and subtitle, read from a JSON object by fixed keys.
 * Being Serializable, it can be passed on as a whole.
 */
package com.brivelia.advert.data;

import java.io.Serializable;

import org.json.JSONObject;

public class AdEntity implements Serializable{

    public String id;        //对应json中的id
    public String title;  //对应json中的title
    public String imageUrl;  //对应json中的img
    public String subTitle;  //对应json中的subtitle

    /**
     * A null object leaves every field null; otherwise optString fills each field, so a missing
     * key does not throw.
     */
    public AdEntity(JSONObject object) {
        if(null != object) {
            try {
                id = object.optString("id");
                title = object.optString("title");
                imageUrl = object.optString("img");
                subTitle = object.optString("subtitle");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String toString() {
        return "[ADEntity] mId=" + id + ",mTitle=" + title + ",mImgUrl=" + imageUrl + ",mSubTitle=" + subTitle;
    }
}
