/*
 * Parcelable channel node with a name, ids, a type and an optional list of child channels of the
 * same class, so a whole menu tree travels through a Parcel in one call. writeToParcel and the
 * Parcel constructor must keep the same field order, because Parcel values are read back by
 * position.
 */
package cn.com.jalralix.channel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChannelItem implements Parcelable {
    private String name;
    private String menuid;
    private String appid;
    private String type;
    private List<ChannelItem> submenu;

    public ChannelItem() {
    }

    protected ChannelItem(Parcel in) {
        name = in.readString();
        menuid = in.readString();
        appid = in.readString();
        type = in.readString();
        // Recurses through CREATOR for each child; a null submenu written by writeTypedList comes
        // back as null.
        submenu = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<ChannelItem> CREATOR = new Creator<ChannelItem>() {
        @Override
        public ChannelItem createFromParcel(Parcel in) {
            return new ChannelItem(in);
        }

        @Override
        public ChannelItem[] newArray(int size) {
            return new ChannelItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(menuid);
        dest.writeString(appid);
        dest.writeString(type);
        dest.writeTypedList(submenu);
    }

    public String getName() {
        return name;
    }

    public String getMenuid() {
        return menuid;
    }

    public String getAppid() {
        return appid;
    }

    public String getType() {
        return type;
    }

    public List<ChannelItem> getSubmenu() {
        return submenu;
    }
}
