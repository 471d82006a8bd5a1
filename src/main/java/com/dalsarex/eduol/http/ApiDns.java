/*
 * Resolves host names through the system resolver and reorders the result so that IPv4 addresses
 * come before IPv6 ones.
 */
package com.dalsarex.eduol.http;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class ApiDns implements Dns {
    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        if (host == null) {
            throw new UnknownHostException("hostname == null");
        }
        try {
            List<InetAddress> list = new ArrayList<>();
            // IPv4 地址优先
            for (InetAddress inetAddress : InetAddress.getAllByName(host)) {
                if (inetAddress instanceof Inet4Address) {
                    // Inserting at the front reverses the IPv4 addresses among themselves, so [A4,
                    // B6, C4] becomes [C4, A4, B6].
                    list.add(0, inetAddress);
                } else {
                    list.add(inetAddress);
                }
            }
            return list;
        } catch (NullPointerException e) {
            // A NullPointerException from the system lookup is rethrown as UnknownHostException,
            // the failure type the Dns interface declares, with the original cause kept.
            UnknownHostException unknownHostException =
                    new UnknownHostException("Broken system behaviour");
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}
