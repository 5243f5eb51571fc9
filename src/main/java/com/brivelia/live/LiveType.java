/*
 * A category tag for a channel, made of a source label and a name; typeId stays -1 and isDefault
 * false unless they are set elsewhere.
 */
package com.brivelia.live;

import java.io.Serializable;

public class LiveType implements Serializable {
    public String from = null;
    public int typeId = -1;
    public String name = null;
    public boolean isDefault = false;

    public LiveType(String from, String name) {
        this.from = from;
        this.name = name;
    }

    /**
     * Two tags are equal when from and name both match; the argument's fields must be non-null,
     * since they are dereferenced.
     */
    public boolean equals(Object obj) {
        boolean flag = false;
        if (obj instanceof LiveType) {
            LiveType that = (LiveType) obj;
            if (that.from.equals(from) && that.name.equals(name)) {
                flag = true;
            }
        } else {
            flag = super.equals(obj);
        }
        return flag;

    }

    public String toString() {
        return "LiveType [from=" + from + ",id=" + typeId + ", name=" + name + "]";
    }
}
