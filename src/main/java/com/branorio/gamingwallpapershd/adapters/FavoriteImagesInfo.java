/*
 * Holds one favorite image's identifier, thumbnail URL, image page URL and resolution text. The
 * constructor sets all four public fields and the getters return them, though callers can also
 * read or reassign the fields directly.
 */
package com.branorio.gamingwallpapershd.adapters;

public class FavoriteImagesInfo {

    public String imageId;
    public String thumbURL;
    public String imagePageURL;
    public String resolution;

    public FavoriteImagesInfo(String imageId, String thumbURL, String imagePageURL, String resolution) {
        this.imageId = imageId;
        this.thumbURL = thumbURL;
        this.imagePageURL = imagePageURL;
        this.resolution = resolution;
    }

    public String getImageID() {
        return imageId;
    }

    public String getThumbURL() {
        return thumbURL;
    }

    public String getImagePageURL() {
        return imagePageURL;
    }

    public String getResolution() {
        return resolution;
    }

}
