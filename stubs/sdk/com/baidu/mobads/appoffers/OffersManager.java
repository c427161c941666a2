// Stand-in for the Baidu offer wall SDK's OffersManager: no offer wall here; calls do nothing.
package com.baidu.mobads.appoffers;

import android.content.Context;

public class OffersManager {
    public static void setUserName(Context context, String userName) {}
    public static void showOffers(Context context) {}
}
