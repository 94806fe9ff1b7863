/*
 * Holds one wallpaper's id, thumbnail URL, page URL and resolution, read from the server's JSON by
 * field name and written out to a Parcel. The accessors return the fields unchanged.
 */
package com.musenkishi.wally.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One wallpaper as the wallpaper server lists it; Gson fills the fields by their names.
 */
public class Image implements Parcelable {
    String imageId;
    String thumbURL;
    String imagePageURL;
    String resolution;

    public String imageId() {
        return imageId;
    }

    public String thumbURL() {
        return thumbURL;
    }

    public String imagePageURL() {
        return imagePageURL;
    }

    public String resolution() {
        return resolution;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The four strings are written in this fixed order, and a reader must take them back in
        // the same order.
        parcel.writeString(imageId());
        parcel.writeString(thumbURL());
        parcel.writeString(imagePageURL());
        parcel.writeString(resolution());
    }
}
