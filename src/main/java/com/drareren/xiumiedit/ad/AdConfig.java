package com.drareren.xiumiedit.ad;

public class AdConfig {
    /** Umeng's key for this app: the real key is not in the sources, so this names the app. */
    public static final String UmengId = "xiumiedit";
}
