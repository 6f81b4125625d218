/*
 * Holds two ad settings: an enable flag that defaults to true and a count position that defaults
 * to seven.
 */
package com.briravik.birthdayphotoframe.ad;

public class BirthdayPhotoDB {
    public boolean isEnableAds=true;
    public int setCountPosition=7;

    public BirthdayPhotoDB(){}

    public BirthdayPhotoDB(boolean isEnableAds, int setCountPosition){
        this.isEnableAds=isEnableAds;
        this.setCountPosition=setCountPosition;
    }

    @Override
    public String toString() {
        return "";
    }

}
