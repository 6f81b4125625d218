/*
 * Holds one ad record that Gson fills from JSON. Each field's @SerializedName gives its JSON key,
 * and @Expose keeps the field when Gson is built to honour expose annotations. The getters and
 * setters only read and write the public fields, so callers may use either. A key missing from the
 * JSON leaves its field null.
 */
package com.briravik.birthdayphotoframe.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerStaticAd {
    @SerializedName("adsType")
    @Expose
    public String adsType;
    @SerializedName("_id")
    @Expose
    public String _id;
    @SerializedName("appName")
    @Expose
    public String appName;
    @SerializedName("bannerURL")
    @Expose
    public String bannerURL;
    @SerializedName("appStoreURL")
    @Expose
    public String appStoreURL;
    /**
     * isActive is a boxed Boolean, so it stays null when the key is absent, and unboxing
     * getIsActive() straight into a boolean would then throw NullPointerException.
     */
    @SerializedName("isActive")
    @Expose
    public Boolean isActive;
    /**
     * The creation time stays the raw JSON string; nothing here parses it into a date.
     */
    @SerializedName("createdon")
    @Expose
    public String createdon;

    public String getAdsType() {
        return adsType;
    }

    public void setAdsType(String adsType) {
        this.adsType = adsType;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getBannerURL() {
        return bannerURL;
    }

    public void setBannerURL(String bannerURL) {
        this.bannerURL = bannerURL;
    }

    public String getAppStoreURL() {
        return appStoreURL;
    }

    public void setAppStoreURL(String appStoreURL) {
        this.appStoreURL = appStoreURL;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public String getCreatedon() {
        return createdon;
    }

    public void setCreatedon(String createdon) {
        this.createdon = createdon;
    }

}
