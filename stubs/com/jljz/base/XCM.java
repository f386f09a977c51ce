// Stand-in for the ad SDK: no ad is shown.
package com.jljz.base;

public class XCM {
    public static boolean getIsShow() {
        return false;
    }

    public static boolean isTagApp() {
        return false;
    }

    public static Object getPositionDetailBean(String position) {
        return null;
    }

    // Decodes nothing.
    public static String decode(String text) {
        return text;
    }
}
