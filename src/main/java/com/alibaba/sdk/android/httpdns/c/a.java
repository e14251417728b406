/*
 * Keeps one shared snapshot of the device's connection type as a numeric code and an
 * "sp_"-prefixed name. c(Context) queries the connectivity service and stores both values.
 * getNetworkType, h and i only read that stored snapshot. Until c is first called, the code is 0
 * and the name is "UNKNOWN", and the values change only when c runs again.
 */
package com.alibaba.sdk.android.httpdns.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tracks the current network type.
 */
public class a
{
    /** Network type name: "sp_" followed by the type code */
    private String q;

    /** Network type code: 0 unknown, 1 wifi, 2/3/4 mobile 2G/3G/4G, 255 offline or failed */
    private int i;

    /**
     * Private, so the single instance comes only from the a_2 holder.
     */
    private a()
    {
        this.i = 0;
        this.q = "UNKNOWN";
    }

    private void d(Context paramContext)
    {
        this.i = a(paramContext);
        this.q = "sp_" + i;
    }

    /**
     * Checks run in order: no service gives 0, then no active network or one not available and
     * connected gives 255, then Wi-Fi gives 1, any other non-mobile type gives 0, and mobile
     * networks are sorted by subtype. Any exception gives 255.
     */
    private int a(Context context)
    {
        try
        {
            ConnectivityManager connMgr = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr == null)
                return 0;
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo == null)
                return 255;
            if ((!networkInfo.isAvailable()) || (!networkInfo.isConnected()))
                return 255;
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                return 1;
            if (networkInfo.getType() != ConnectivityManager.TYPE_MOBILE)
                return 0;
            // Listed subtypes map to 2, 3 or 4; an unlisted one, such as 0, falls to the default
            // and gives 0.
            switch (networkInfo.getSubtype())
            {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    return 2;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    return 3;
                case 13:
                    return 4;
                default:
                    return 0;
            }
        }
        catch (Exception e)
        {
            return 255;
        }
    }

    public int getNetworkType()
    {
        return this.i;
    }

    public static a a() {
        return a_2.b();
    }

    public void c(Context paramContext)
    {
        d(paramContext);
    }

    public boolean h()
    {
        return i == 1;
    }

    public String i()
    {
        return q;
    }

    /**
     * The static field is built when a_2 is first used, so every call to a() returns that same
     * instance.
     */
    public static final class a_2
    {
        private static final a b = new a();

        public static a b()
        {
            return b;
        }
    }
}
