/*
 * Holds the data for one live TV channel, filled from a database row, with its playback URLs,
 * categories and display flags.
 */
package com.brivelia.live;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveChannel implements Serializable {

    public String channelId;
    /**
     * Every channel read from the database keeps this default group.
     */
    public String groupName = "默认";
    public String title;
    public String[] urls;
    public String[] tsUrls;
    public String accessTag;
    public ArrayList types = null;
    public String initials;
    public int number;
    public String area;
    public boolean hasEpg = false;
    public boolean hasBackup = false;
    public int priority = 0;
    public int sortIndex = 0;
    public boolean isFavorite = false;
    public boolean isLocked = false;
    public boolean isHidden = false;
    public String tvBackUrl;
    public String epgCode;

    /**
     * Two channels are equal when both channelId and groupName match, and this object's channelId
     * and groupName must be non-null. An argument that is not a channel falls back to identity
     * comparison.
     */
    public boolean equals(Object obj) {
        boolean flag = false;
        if (obj instanceof LiveChannel) {
            LiveChannel that = (LiveChannel) obj;
            if (this.channelId.equals(that.channelId) && this.groupName.equals(that.groupName)) {
                flag = true;
            }
        } else {
            flag = super.equals(obj);
        }
        return flag;
    }

    public String toString() {
        return "LiveChannel[" + title + "]" + groupName;
    }
}
