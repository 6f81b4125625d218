/*
 * Holds the static-ad answer that Gson fills from JSON: the banners and fullscreen arrays become
 * lists of banner and full-screen ads, and imageBase is kept as a string, while the getters and
 * setters only read and replace these fields.
 */
package com.briravik.birthdayphotoframe.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StaticAdsResponse {

    /**
     * Stays null when the JSON lacks the key, so callers of the getters must handle null as well
     * as an empty list.
     */
    @SerializedName("banners")
    @Expose
    public ArrayList<BannerStaticAd> banners = null;
    @SerializedName("fullscreen")
    @Expose
    public ArrayList<FullScreenStaticAd> fullscreen = null;
    @SerializedName("imageBase")
    @Expose
   public String imageBase ;

    public ArrayList<BannerStaticAd> getBannerStaticAds() {
        return banners;
    }

    public void setBannerStaticAds(ArrayList<BannerStaticAd> banners) {
        this.banners = banners;
    }

    public ArrayList<FullScreenStaticAd> getFullScreenStaticAd() {
        return fullscreen;
    }

    public void setFullScreenStaticAd(ArrayList<FullScreenStaticAd> fullscreen) {
        this.fullscreen = fullscreen;
    }

    public String getImageBase() {
        return imageBase;
    }

    public void setImageBase(String imageBase) {
        this.imageBase = imageBase;
    }
}
