/*
 * Immutable value whose parcel form is just its two strings: writeToParcel writes path then name,
 * and CREATOR reads them back in that order.
 */
package com.welriren.statussaver.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One file of the status folder: its absolute path and its name. Parcelable, so that a whole list
 * can be passed to FullscreenActivity in an Intent.
 */
public class MediaItem implements Parcelable {

    private final String path;
    private final String name;

    public MediaItem(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(path);
        // This order must match createFromParcel, or path and name swap on the way through the
        // Intent.
        parcel.writeString(name);
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the first readString becomes path and the
            // second becomes name.
            return new MediaItem(parcel.readString(), parcel.readString());
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
