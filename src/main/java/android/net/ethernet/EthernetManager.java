package android.net.ethernet;

import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

/**
 * A class that handles ethernet states.
 */
public class EthernetManager {

    /**
     * Used as the log tag for every failure message in this class.
     */
    public static final String TAG = "EthernetManager";

    /**
     * Broadcast intent action indicating that the Ethernet state has changed.
     *
     * @see #EXTRA_ETHERNET_STATE
     * @see #EXTRA_PREVIOUS_ETHERNET_STATE
     */
    public static final String ETHERNET_STATE_CHANGED_ACTION
            = "android.net.ethernet.ETHERNET_STATE_CHANGED";
    /**
     * The lookup key for an int that indicates the Ethernet state.
     *
     * @see #ETHERNET_STATE_DISABLED
     * @see #ETHERNET_STATE_ENABLED
     * @see #ETHERNET_STATE_UNKNOWN
     */
    public static final String EXTRA_ETHERNET_STATE = "ETHERNET_state";
    /**
     * The lookup key for an int that indicates the previous Ethernet state.
     *
     * @see #ETHERNET_STATE_DISABLED
     * @see #ETHERNET_STATE_ENABLED
     * @see #ETHERNET_STATE_UNKNOWN
     */
    public static final String EXTRA_PREVIOUS_ETHERNET_STATE = "previous_ETHERNET_state";
    /**
     * Ethernet state is unknown.
     */
    public static final int ETHERNET_STATE_UNKNOWN = 0;

    /**
     * Eth is disabled.
     */
    public static final int ETHERNET_STATE_DISABLED = 1;
    /**
     * Eth is enabled.
     */
    public static final int ETHERNET_STATE_ENABLED = 2;

    /**
     * Broadcast intent action indicating that Ethernet connectivity has changed.
     *
     * @see #EXTRA_NETWORK_INFO
     * @see #EXTRA_LINK_PROPERTIES
     * @see #EXTRA_LINK_CAPABILITIES
     */
    public static final String NETWORK_STATE_CHANGED_ACTION = "android.net.ethernet.STATE_CHANGE";
    /**
     * The lookup key for the network info extra.
     */
    public static final String EXTRA_NETWORK_INFO = "networkInfo";
    /**
     * The lookup key for the link properties extra.
     */
    public static final String EXTRA_LINK_PROPERTIES = "linkProperties";
    /**
     * The lookup key for the link capabilities extra.
     */
    public static final String EXTRA_LINK_CAPABILITIES = "linkCapabilities";
    /**
     * eth interface configuration succeeded.
     */
    public static final int EVENT_INTERFACE_CONFIGURATION_SUCCEEDED = 1;
    /**
     * eth interface return configuration failure.
     */
    public static final int EVENT_INTERFACE_CONFIGURATION_FAILED = 2;
    /**
     * eth cable is attached to port.
     */
    public static final int EVENT_HW_CONNECTED = 3;
    /**
     * eth cable is unattached from its port.
     */
    public static final int EVENT_HW_DISCONNECTED = 4;
    /**
     * Ethernet device scan result is ready.
     */
    public static final int ETHERNET_DEVICE_SCAN_RESULT_READY = 0;

    /**
     * DHCP connect mode.
     */
    public static final String ETHERNET_CONN_MODE_DHCP = "dhcp";
    /**
     * Manual connect mode.
     */
    public static final String ETHERNET_CONN_MODE_MANUAL = "manual";

    /**
     * Indicates no Data Activity.
     */
    public static final int DATA_ACTIVITY_NONE = 0x00;
    /**
     * Indicates Data Activity In.
     */
    public static final int DATA_ACTIVITY_IN = 0x01;
    /**
     * Indicates Data Activity Out.
     */
    public static final int DATA_ACTIVITY_OUT = 0x02;
    /**
     * Indicates Data Activity In and Out.
     */
    public static final int DATA_ACTIVITY_INOUT = 0x03;

    /**
     * Every public method forwards to this binder and converts RemoteException into a log line or
     * a default value, so no method here throws a checked exception to its caller.
     */
    final IEthernetManager mService;
    /**
     * Stored but never read by any method in this class.
     */
    final Handler mHandler;

    /**
     * Create a new EthernetManager instance.
     *
     * @param service the Binder interface
     * @param handler handler kept by this manager
     */
    public EthernetManager(IEthernetManager service, Handler handler) {
        // Logs the service reference before it is stored; a null service is accepted here and only
        // fails later as a NullPointerException on the first call, which the RemoteException
        // handlers do not catch.
        Log.d(TAG, "Init Ethernet Manager, service: " + service);
        mService = service;
        mHandler = handler;
    }

    public boolean isConfigured() {
        try {
            return mService.isConfigured();
        } catch (RemoteException e) {
            Log.d(TAG, "Can not check eth config state");
        }
        // Only reached when the remote call throws, so false means either not configured or the
        // service could not be asked.
        return false;
    }

    /**
     * Set Connect mode (Dhcp or Manual), for more information see {@link
     * #ETHERNET_CONN_MODE_DHCP} and {@link #ETHERNET_CONN_MODE_MANUAL}
     *
     * @param mode the connect mode
     */
    public void setConnectMode(String mode) {
        try {
            // The mode string is passed through unchecked; the ETHERNET_CONN_MODE constants are
            // expected values but any string reaches the service.
            mService.setConnectMode(mode);
        } catch (RemoteException e) {
            Log.d(TAG, "Can not set new ConnectMode");
        }
    }

    /**
     * Return the Connect mode.
     *
     * @return String describing the ConnectMode, or null on failure
     */
    public String getConnectMode() {
        try {
            // Null signals a failed remote call, so callers must null-check before comparing
            // against the mode constants.
            return mService.getConnectMode();
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * Set interface name.
     *
     * @param ifname the interface name
     */
    public void setIfName(String ifname) {
        try {
            // As with the other setters, a failed call is only logged, so the caller gets no
            // signal that the interface name was not applied.
            mService.setIfName(ifname);
        } catch (RemoteException e) {
            Log.d(TAG, "Can not set new setIfName");
        }
    }

    /**
     * Return the ethernet interface name.
     *
     * @return String ethernet interface name, or null on failure
     */
    public String getIfName() {
        try {
            return mService.getIfName();
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * Set interface IP Address.
     *
     * @param addr the IP address
     */
    public void setIpAddress(String addr) {
        try {
            mService.setIpAddress(addr);
        } catch (RemoteException e) {
            Log.d(TAG, "Can not set new setIpAddress");
        }
    }

    /**
     * Return interface IP Address.
     *
     * @return String IP, or null on failure
     */
    public String getIpAddress() {
        try {
            return mService.getIpAddress();
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * Set Route Address.
     *
     * @param addr the route address
     */
    public void setRouteAddr(String addr) {
        try {
            mService.setRouteAddr(addr);
        } catch (RemoteException e) {
            Log.d(TAG, "Can not set new setRouteAddr");
        }
    }

    /**
     * Return the interface route Address.
     *
     * @return String route Address, or null on failure
     */
    public String getRouteAddr() {
        try {
            return mService.getRouteAddr();
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * Set interface Net Mask.
     *
     * @param mask the net mask
     */
    public void setNetMask(String mask) {
        try {
            mService.setNetMask(mask);
        } catch (RemoteException e) {
            Log.d(TAG, "Can not set new setNetMask");
        }
    }

    /**
     * Return the interface Net Mask.
     *
     * @return String Net Mask, or null on failure
     */
    public String getNetMask() {
        try {
            return mService.getNetMask();
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * Set interface First DNS Address.
     *
     * @param dns the first DNS address
     */
    public void setDns1Addr(String dns) {
        try {
            mService.setDns1Addr(dns);
        } catch (RemoteException e) {
            Log.d(TAG, "Can not set new setDns1Addr");
        }
    }

    /**
     * Return the interface First DNS Address.
     *
     * @return String DNS, or null on failure
     */
    public String getDns1Addr() {
        try {
            return mService.getDns1Addr();
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * Set interface Second DNS Address.
     *
     * @param dns the second DNS address
     */
    public void setDns2Addr(String dns) {
        try {
            mService.setDns2Addr(dns);
        } catch (RemoteException e) {
            Log.d(TAG, "Can not set new setDns2Addr");
        }
    }

    /**
     * Return the interface Second DNS Address.
     *
     * @return String DNS, or null on failure
     */
    public String getDns2Addr() {
        try {
            return mService.getDns2Addr();
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * Update ethernet device info.
     */
    public void updateDevInfo() {
        try {
            mService.updateDevInfo();
        } catch (RemoteException e) {
            Log.d(TAG, "Can not update ethernet device info");
        }
    }

    /**
     * Enumerate the list of available Ethernet interfaces
     *
     * @return the interface names, or null on failure
     */
    public String[] getDeviceNameList() {
        try {
            // Null, not an empty array, marks a failed call, so iterating the result directly can
            // throw when the service is unreachable.
            return mService.getDeviceNameList();
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * Enable or disable ethernet.
     *
     * @param enable true to enable, false to disable
     */
    public void setEnabled(boolean enable) {
        try {
            // The boolean maps onto the two state constants, so the service never receives
            // ETHERNET_STATE_UNKNOWN through this call; getState is the only way to observe that
            // value.
            mService.setState(enable ? ETHERNET_STATE_ENABLED : ETHERNET_STATE_DISABLED);
        } catch (RemoteException e) {
            Log.d(TAG, "Can not set new state");
        }
    }

    /**
     * Return the ethernet state.
     *
     * @return the state, or {@link #ETHERNET_STATE_UNKNOWN} on failure
     */
    public int getState() {
        try {
            return mService.getState();
        } catch (RemoteException e) {
            // ETHERNET_STATE_UNKNOWN doubles as the failure value, so a caller cannot tell a
            // failed remote call from a service that itself reports an unknown state.
            return ETHERNET_STATE_UNKNOWN;
        }
    }

    /**
     * Return the total number of ethernet interface.
     *
     * @return int : total number of ethernet interface, or 0 on failure.
     */
    public int getTotalInterface() {
        try {
            return mService.getTotalInterface();
        } catch (RemoteException e) {
            // Zero is returned on failure, which callers cannot distinguish from a device that
            // truly has no ethernet interfaces.
            return 0;
        }
    }

    /**
     * Set the mode to DHCP.
     */
    public void setDefaultConf() {
        // A RemoteException here is swallowed without logging, unlike every other setter, so a
        // failed reset leaves no trace; it also goes through setMode rather than setConnectMode.
        try {
            mService.setMode(ETHERNET_CONN_MODE_DHCP);
        } catch (RemoteException e) {
        }
    }

    /**
     * Set the ProxyMode, like manual, Auto
     *
     * @param mode the proxy mode
     */
    public void setProxyMode(String mode) {
        try {
            mService.setProxyMode(mode);
        } catch (RemoteException e) {
            Log.d(TAG, "Can not set new ProxyMode");
        }
    }

    /**
     * Return the ProxyMode, or null on failure.
     */
    public String getProxyMode() {
        try {
            return mService.getProxyMode();
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * Return the proxy host, or null on failure.
     */
    public String getProxyHost() {
        try {
            return mService.getProxyHost();
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * Return the proxy port, or null on failure.
     */
    public String getProxyPort() {
        try {
            // The port travels as a String, so any parsing to a number and its range checks are
            // left to the caller and the service.
            return mService.getProxyPort();
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * Return the proxy exclusion list, or null on failure.
     */
    public String getProxyEl() {
        try {
            return mService.getProxyEl();
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * Update the proxy host, port and exclusion list.
     */
    public void updateProxyInfo(String host, String port, String el) {
        try {
            // Host, port and exclusion list are sent in one call so the service sees them as a
            // single update rather than three separate changes.
            mService.updateProxyInfo(host, port, el);
        } catch (RemoteException e) {
            Log.d(TAG, "Can not update ethernet Proxy info");
        }
    }
}
