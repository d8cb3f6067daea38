/*
 * Declares the binder calls that a client makes on the platform's ethernet service. Most calls
 * come in setter and getter pairs. They cover the connect mode, the interface name, the IP
 * address, the route, the net mask, two DNS servers and the proxy settings. Other calls refresh
 * device information, list device names, count interfaces and read or write an integer state.
 * Every method declares RemoteException, so each caller must handle a failed call across the
 * process boundary.
 */
package android.net.ethernet;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the platform's ethernet service (handed in by the platform), with the
 * calls that {@link EthernetManager} makes.
 */
public interface IEthernetManager extends IInterface {
    boolean isConfigured() throws RemoteException;

    void setConnectMode(String mode) throws RemoteException;

    String getConnectMode() throws RemoteException;

    void setIfName(String ifname) throws RemoteException;

    String getIfName() throws RemoteException;

    void setIpAddress(String addr) throws RemoteException;

    String getIpAddress() throws RemoteException;

    void setRouteAddr(String addr) throws RemoteException;

    String getRouteAddr() throws RemoteException;

    void setNetMask(String mask) throws RemoteException;

    String getNetMask() throws RemoteException;

    void setDns1Addr(String dns) throws RemoteException;

    String getDns1Addr() throws RemoteException;

    void setDns2Addr(String dns) throws RemoteException;

    String getDns2Addr() throws RemoteException;

    void updateDevInfo() throws RemoteException;

    String[] getDeviceNameList() throws RemoteException;

    void setState(int state) throws RemoteException;

    int getState() throws RemoteException;

    int getTotalInterface() throws RemoteException;

    void setMode(String mode) throws RemoteException;

    void setProxyMode(String mode) throws RemoteException;

    String getProxyMode() throws RemoteException;

    String getProxyHost() throws RemoteException;

    String getProxyPort() throws RemoteException;

    String getProxyEl() throws RemoteException;

    /**
     * Sets host, port and the el value in one call, while the matching getters read these values
     * back one at a time.
     */
    void updateProxyInfo(String host, String port, String el) throws RemoteException;
}
