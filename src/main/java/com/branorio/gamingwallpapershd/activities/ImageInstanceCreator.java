/*
 * Lets Gson obtain Image instances whose four values come from the strings given to this creator's
 * constructor.
 */
package com.branorio.gamingwallpapershd.activities;

import android.os.Parcel;

import com.google.gson.InstanceCreator;
import com.musenkishi.wally.models.Image;

import java.lang.reflect.Type;

/**
 *
 * Gson instance creator for parcelable images.
 *
 *
 */
public class ImageInstanceCreator implements InstanceCreator<Image> {
    public String imageId;
    public String thumbURL;
    public String imagePageURL;

    public String resolution;

    /**
     * The four arguments are stored in public fields, which the created instances read later.
     */
    public ImageInstanceCreator(String imageID, String thumb, String page, String res) {
        imageId = imageID;
        thumbURL = thumb;
        imagePageURL = page;

        resolution = res;
    }

    @Override
    public Image createInstance(Type type) {
        // Each call ignores type and returns a new anonymous Image. Its accessors read the
        // creator's fields at the moment they are called, so changing a field afterwards changes
        // what every instance already created returns.
        return new Image() {
            @Override
            public String imageId() {
                return imageId;
            }

            @Override
            public String thumbURL() {
                return thumbURL;
            }

            @Override
            public String imagePageURL() {
                return imagePageURL;
            }

            @Override
            public String resolution() {
                return resolution;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {

            }
        };
    }

}
