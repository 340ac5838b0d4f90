/*
 * The device's current IPv4 address, read from its network interfaces.
 */
package com.cocos.game;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class IPAddressUtils {
    /**
     * The first IPv4 address of the first interface that is up and not loopback; "" when there is
     * none.
     */
    public static String getIPAddress(Context context){
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // no interfaces to read: no address
        }
        return "";
    }
}
