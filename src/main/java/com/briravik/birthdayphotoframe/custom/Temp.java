/*
 * Holds static state shared across screens: the chosen image and frame bitmaps, the ad lists and
 * the image list. Being static, these live for the whole process, and any class may read or
 * replace them.
 */
package com.briravik.birthdayphotoframe.custom;

import android.graphics.Bitmap;

import com.briravik.birthdayphotoframe.model.BannerStaticAd;
import com.briravik.birthdayphotoframe.model.StaticAds;

import java.util.ArrayList;

public class Temp {
    public static Bitmap selectedImage;
    public static Bitmap selectedFrame;

    public static ArrayList<StaticAds> staticAdsView = new ArrayList<StaticAds>();
    public static ArrayList<String> multipleImages = new ArrayList<String>();
    public static ArrayList<BannerStaticAd> bannerStaticAdView = new ArrayList<BannerStaticAd>();

    public static int size = -1;
    public static String baseUrl = "";
}
