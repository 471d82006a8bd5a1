/*
 * Resolves a host name through the system resolver for OkHttp and returns every address, with IPv4
 * ahead of IPv6. A null name, or a NullPointerException from the resolver, becomes an
 * UnknownHostException, the type OkHttp expects from a failed lookup.
 */
package com.taltevan.base.http;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class ApiDns implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        } else {
            try {
                List<InetAddress> inetAddresses = new ArrayList<>();
                InetAddress[] data = InetAddress.getAllByName(hostname);
                for (InetAddress inetAddress : data) {
                    // IPv4 addresses go first
                    if (inetAddress instanceof Inet4Address) {
                        // Inserting at index 0 reverses the order of the IPv4 addresses: [v4a, v6,
                        // v4b] becomes [v4b, v4a, v6].
                        inetAddresses.add(0, inetAddress);
                    } else {
                        inetAddresses.add(inetAddress);
                    }
                }
                return inetAddresses;
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour");
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        }
    }
}
