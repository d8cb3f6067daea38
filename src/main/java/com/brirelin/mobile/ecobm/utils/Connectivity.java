package com.brirelin.mobile.ecobm.utils;

import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

/**
 * Qualité de la connexion réseau, d'après le type et le sous-type du réseau actif.
 */
public class Connectivity {

    /**
     * Le Wi-Fi et l'Ethernet sont rapides ; en mobile, seules les normes 3G et au-delà le sont
     * (GPRS, EDGE, CDMA, 1xRTT, iDEN et les sous-types inconnus ne le sont pas).
     */
    public static boolean isConnectionFast(int type, int subType) {
        // Wi-Fi and Ethernet count as fast whatever the subType.
        if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
            return true;
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_EVDO_0:  // ~ 400-1000 kbps
                case TelephonyManager.NETWORK_TYPE_EVDO_A:  // ~ 600-1400 kbps
                case TelephonyManager.NETWORK_TYPE_EVDO_B:  // ~ 5 Mbps
                case TelephonyManager.NETWORK_TYPE_EHRPD:   // ~ 1-2 Mbps
                case TelephonyManager.NETWORK_TYPE_UMTS:    // ~ 400-7000 kbps
                case TelephonyManager.NETWORK_TYPE_HSDPA:   // ~ 2-14 Mbps
                case TelephonyManager.NETWORK_TYPE_HSUPA:   // ~ 1-23 Mbps
                case TelephonyManager.NETWORK_TYPE_HSPA:    // ~ 700-1700 kbps
                case TelephonyManager.NETWORK_TYPE_HSPAP:   // ~ 10-20 Mbps
                case TelephonyManager.NETWORK_TYPE_LTE:     // ~ 10+ Mbps
                // These are the 3G-and-later mobile subtypes that count as fast.
                case TelephonyManager.NETWORK_TYPE_NR:      // 5G
                    return true;
                // This covers the 2G subtypes, NETWORK_TYPE_UNKNOWN and any subtype not listed
                // above.
                default:
                    return false;
            }
        }
        // Any other network type counts as slow.
        return false;
    }
}
