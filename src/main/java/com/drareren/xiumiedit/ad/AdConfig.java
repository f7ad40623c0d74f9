package com.drareren.xiumiedit.ad;

public class AdConfig {
    /** The app key that Umeng gives this app. */
    public static final String UmengId = "xiumiedit";
}
