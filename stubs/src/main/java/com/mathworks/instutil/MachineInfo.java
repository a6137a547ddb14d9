/*
 * Stand-in for the outside installer-utilities library (instutil): this machine's user, host,
 * addresses and host ID, read through java.net instead of the native library.
 */
package com.mathworks.instutil;

import com.mathworks.internal.mwaws.client.v5.MWAMachineAttribute;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MachineInfo implements Machine {
    private final String userName;
    private final String hostName;
    private final String ipAddress;
    /** The 6-byte hardware address behind the host ID, or null when there is none. */
    private final byte[] hardwareAddress;

    /**
     * Reads the machine facts once. libDir named the native library and is not needed here.
     * The host ID comes from the first non-loopback interface, in interface index order, that has
     * a 6-byte hardware address.
     */
    public MachineInfo(final String libDir) throws JNIException {
        NetworkInterface hostIdInterface = null;
        byte[] address = null;
        for (NetworkInterface nic : interfaces()) {
            try {
                final byte[] mac = nic.getHardwareAddress();
                if (!nic.isLoopback() && mac != null && mac.length == 6 && !isAllZero(mac)) {
                    hostIdInterface = nic;
                    address = mac;
                    break;
                }
            } catch (SocketException e) {
                // This interface cannot be read; try the next one.
            }
        }
        hardwareAddress = address;
        userName = System.getProperty("user.name", "");
        ipAddress = hostIdInterface == null ? "" : ipAddressOf(hostIdInterface);
        hostName = readHostName(ipAddress);
    }

    /**
     * "win64", "mac64", "macarm64", "linux64" or "linuxarm64", from os.name and os.arch.
     */
    public static String getArch() {
        final String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        final String arch = System.getProperty("os.arch", "").toLowerCase(Locale.ROOT);
        final boolean arm = arch.equals("aarch64") || arch.equals("arm64");
        if (os.startsWith("windows")) {
            return "win64";
        } else if (os.startsWith("mac") || os.startsWith("darwin")) {
            return arm ? "macarm64" : "mac64";
        } else {
            return arm ? "linuxarm64" : "linux64";
        }
    }

    /**
     * The hardware address as 12 lower-case hex digits without separators, or "".
     */
    public String getLockingString() {
        return formatHardwareAddress("");
    }

    public MWAMachineAttribute[] getMachineAttributes() {
        if (getLockingString().isEmpty()) {
            return new MWAMachineAttribute[0];
        }
        return new MWAMachineAttribute[]{
                new MWAMachineAttribute("hostid", getLockingString()),
                new MWAMachineAttribute("hostname", hostName),
                new MWAMachineAttribute("username", userName),
                new MWAMachineAttribute("ipaddress", ipAddress)};
    }

    public String getUName() {
        return userName;
    }

    public String getHostName() {
        return hostName;
    }

    /**
     * The hardware address in the usual colon form, such as "00:1a:2b:3c:4d:5e", or "".
     */
    public String getEthernetAddress() {
        return formatHardwareAddress(":");
    }

    public String getIpAddress() {
        return ipAddress;
    }

    private String formatHardwareAddress(final String separator) {
        if (hardwareAddress == null) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        for (byte b : hardwareAddress) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * The interfaces in index order; none when the system has none configured.
     */
    private static List<NetworkInterface> interfaces() {
        try {
            final List<NetworkInterface> nics = Collections.list(NetworkInterface.getNetworkInterfaces());
            nics.sort(Comparator.comparingInt(NetworkInterface::getIndex));
            return nics;
        } catch (SocketException e) {
            return Collections.emptyList();
        }
    }

    private static boolean isAllZero(final byte[] bytes) {
        for (byte b : bytes) {
            if (b != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * The interface's first IPv4 address, else its first address, else "".
     */
    private static String ipAddressOf(final NetworkInterface nic) {
        final List<InetAddress> addresses = Collections.list(nic.getInetAddresses());
        for (InetAddress address : addresses) {
            if (address instanceof Inet4Address) {
                return address.getHostAddress();
            }
        }
        return addresses.isEmpty() ? "" : addresses.get(0).getHostAddress();
    }

    /**
     * The local host name; when it cannot be resolved, the IP address stands in for it.
     */
    private static String readHostName(final String fallback) {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            return fallback;
        }
    }
}
