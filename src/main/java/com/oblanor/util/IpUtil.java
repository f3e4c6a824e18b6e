/*
 * Finds the device's local IPv4 address by walking every network interface in order and returning
 * the first address that is not loopback. With no match, or on a socket error (which is logged),
 * it returns the loopback string.
 */
package com.oblanor.util;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 本机IP地址（微信支付下单的spbill_create_ip）
 */
public class IpUtil {

	/**
	 * 第一个非回环的IPv4地址；没有网络时为127.0.0.1
	 */
	public static String getIpAddress(Context context) {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			// getNetworkInterfaces can return null when the machine has no interfaces, hence the
			// null check.
			while (interfaces != null && interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					// IPv6 addresses are skipped, so a device with only IPv6 addresses gets the
					// loopback fallback.
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			MessageUtil.log("getIpAddress: " + e);
		}
		return "127.0.0.1";
	}
}
