/*
 * Static helpers that query and toggle device connectivity through Android system services.
 * ConnectivityManager supplies connection state and type, TelephonyManager supplies mobile data
 * and the operator name, WifiManager supplies wifi state and DHCP details, and java.net supplies
 * interface and DNS addresses. Members that need a service fetch it from the Context returned by
 * ArouterApplcation.getInstance() on each call, so nothing is kept between calls. Connectivity
 * queries go through the private activeNetworkInfo getter, and getNetworkType checks isEthernet
 * before looking at it. The reflective, interface and DNS lookups catch their checked failures and
 * return false or an empty string.
 */
package com.torvenix.bamenshenqi.download.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.format.Formatter
import android.util.Log

import androidx.annotation.RequiresPermission

import com.example.arouter.ArouterApplcation

import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.net.UnknownHostException
import java.util.LinkedList

/**
 * Holds the companion helpers along with the nested NetworkType enum and Callback interface; it is
 * never meant to be instantiated.
 */
class BmNetWorkUtils private constructor() {

    /**
     * Runs on any construction, including one forced through the private constructor by
     * reflection, and aborts it.
     */
    init {
        throw UnsupportedOperationException("u can't instantiate me...")
    }

    companion object {
        /**
         * Open the settings for wireless controls.
         */
        fun openWirelessSettings(){
            // The new-task flag is required when an activity is started from a context that is not
            // an Activity.
            ArouterApplcation.getInstance().startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        /**
         * Return whether network is connected.
         *
         * Must hold
         * `<uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />`
         *
         * @return `true`: yes<br></br>`false`: no
         */
        @JvmStatic
        fun isConnected(): Boolean {
            // isConnected needs connections to be possible and able to pass data, which is
            // stricter than the isAvailable test used by isMobileData and is4G; with no default
            // network the result is false.
            val info = activeNetworkInfo
            return info != null && info.isConnected
        }

        /**
         * Return whether mobile data is enabled.
         *
         * Must hold `<uses-permission android:name="android.permission.MODIFY_PHONE_STATE" />`
         *
         * @return `true`: enabled<br></br>`false`: disabled
         */
        val mobileDataEnabled: Boolean
            get() {
                try {
                    val tm = ArouterApplcation.getInstance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        ?: return false
                    // API 26 and later read the public isDataEnabled property; older releases fall
                    // through to the reflective lookup.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        return tm.isDataEnabled
                    }
                    // getDeclaredMethod throws NoSuchMethodException when the getter is absent, so
                    // that case ends in the catch; the invoke result is cast straight to Boolean.
                    val getMobileDataEnabledMethod = tm.javaClass.getDeclaredMethod("getDataEnabled")
                    return if (getMobileDataEnabledMethod != null) {
                        getMobileDataEnabledMethod.invoke(tm) as Boolean
                    } else false
                } catch (e: Exception) {
                    Log.e("NetworkUtils", "getMobileDataEnabled: ", e)
                }

                // Reached only after an exception, since every path inside the try returns.
                return false
            }

        /**
         * Set mobile data enabled.
         *
         * Must hold `<uses-permission android:name="android.permission.MODIFY_PHONE_STATE" />`
         *
         * @param enabled True to enabled, false otherwise.
         */
        @SuppressLint("MissingPermission")
        fun setMobileDataEnabled(enabled: Boolean): Boolean {
            try {
                val tm = ArouterApplcation.getInstance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    ?: return false
                // On API 26 and later the public isDataEnabled property is written directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tm.isDataEnabled = enabled
                    return false
                }
                // Below API 26 the setter is found by reflection; java.lang.Boolean.TYPE selects
                // the overload that takes a primitive boolean.
                val setDataEnabledMethod = tm.javaClass
                    .getDeclaredMethod("setDataEnabled", java.lang.Boolean.TYPE)
                if (setDataEnabledMethod != null) {
                    setDataEnabledMethod.invoke(tm, enabled)
                    // true comes only from this reflective path; a failed lookup or invoke is
                    // logged and gives false.
                    return true
                }
            } catch (e: Exception) {
                Log.e("NetworkUtils", "setMobileDataEnabled: ", e)
            }

            return false
        }

        /**
         * Return whether using mobile data.
         *
         * Must hold
         * `<uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />`
         *
         * @return `true`: yes<br></br>`false`: no
         */
        fun isMobileData(): Boolean {
            val info = activeNetworkInfo
            // This uses isAvailable rather than isConnected, so a mobile network that is possible
            // but not yet connected still counts.
            return (info != null && info.isAvailable
                    && info.type == ConnectivityManager.TYPE_MOBILE)
        }

        /**
         * Return whether using 4G.
         *
         * Must hold
         * `<uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />`
         *
         * @return `true`: yes<br></br>`false`: no
         */
        fun is4G(): Boolean {
            val info = activeNetworkInfo
            // Only the subtype is compared, so any available active network reporting LTE counts,
            // whatever its type.
            return (info != null && info.isAvailable
                    && info.subtype == TelephonyManager.NETWORK_TYPE_LTE)
        }

        var wifiEnabled: Boolean
            /**
             * Return whether wifi is enabled.
             *
             * Must hold
             * `<uses-permission android:name="android.permission.ACCESS_WIFI_STATE" />`
             *
             * @return `true`: enabled<br></br>`false`: disabled
             */
            @SuppressLint("MissingPermission")
            get() {
                @SuppressLint("WifiManagerLeak") val wifiManager =
                    ArouterApplcation.getInstance().getSystemService(Context.WIFI_SERVICE) as WifiManager
                return wifiManager.isWifiEnabled
            }
            /**
             * Enable or disable wifi.
             *
             * Must hold `<uses-permission android:name="android.permission.CHANGE_WIFI_STATE" />`
             *
             * @param enabled `true`: enabled<br></br>`false`: disabled
             */
            set(enabled) {
                @SuppressLint("WifiManagerLeak") val wifiManager =
                    ArouterApplcation.getInstance().getSystemService(Context.WIFI_SERVICE) as WifiManager
                // The early return skips a redundant request when wifi is already in the requested
                // state.
                if (enabled == wifiManager.isWifiEnabled) return
                wifiManager.isWifiEnabled = enabled
            }

        /**
         * Return whether using wifi.
         *
         * @return `true`: yes<br></br>`false`: no
         */
        @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
        @JvmStatic
        fun isWifiConnected(): Boolean {
            val cm =
                ArouterApplcation.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (cm != null) {
                // Only the type of the active network is tested, not whether it is connected; with
                // no active network the result is false.
                val ni = cm.activeNetworkInfo
                return ni != null && ni.type == ConnectivityManager.TYPE_WIFI
            }
            return false
        }

        /**
         * 获取移动网络供应商的名称，如 中国联通、中国移动、中国电信等
         */
        fun getNetworkOperatorName(): String {
            val telephonyManager = ArouterApplcation.getInstance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // A null operator name becomes an empty string.
            return telephonyManager?.networkOperatorName ?: ""
        }

        /**
         * Return the type of network.
         *
         * Must hold
         * `<uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />`
         *
         * @return the type of network
         */
        @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
        fun getNetworkType(): NetworkType {
            // Ethernet is checked first, so a connected or connecting ethernet link gives
            // NETWORK_ETHERNET even when the active network is wifi or mobile.
            if (isEthernet()) {
                return NetworkType.NETWORK_ETHERNET
            }
            // The result stays NETWORK_UNKNOWN when there is no active network or it is not
            // available.
            var netType = NetworkType.NETWORK_UNKNOWN
            val info = activeNetworkInfo
            if (info != null && info.isAvailable) {
                if (info.type == ConnectivityManager.TYPE_WIFI) {
                    netType = NetworkType.NETWORK_WIFI
                } else if (info.type == ConnectivityManager.TYPE_MOBILE) {
                    // Mobile subtypes map by generation. For example, NETWORK_TYPE_HSPA falls in
                    // the 3G list, and NETWORK_TYPE_LTE and NETWORK_TYPE_IWLAN fall in the 4G one.
                    netType = when (info.subtype) {
                        TelephonyManager.NETWORK_TYPE_GSM, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> NetworkType.NETWORK_2G
                        TelephonyManager.NETWORK_TYPE_TD_SCDMA, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> NetworkType.NETWORK_3G
                        TelephonyManager.NETWORK_TYPE_IWLAN, TelephonyManager.NETWORK_TYPE_LTE -> NetworkType.NETWORK_4G
                        else -> {
                            // Unlisted subtypes fall back to the reported subtype name, compared
                            // case-insensitively: a name of "wcdma" gives NETWORK_3G, and any
                            // other name gives NETWORK_UNKNOWN.
                            val subtypeName = info.subtypeName
                            if ("TD-SCDMA".equals(subtypeName, ignoreCase = true)
                                || "WCDMA".equals(subtypeName, ignoreCase = true)
                                || "CDMA2000".equals(subtypeName, ignoreCase = true)
                            ) {
                                NetworkType.NETWORK_3G
                            } else {
                                NetworkType.NETWORK_UNKNOWN
                            }
                        }
                    }
                } else {
                    netType = NetworkType.NETWORK_UNKNOWN
                }
            }
            return netType
        }

        @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
        private fun isEthernet(): Boolean {
            val cm =
                ArouterApplcation.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            cm ?: return false
            // getNetworkInfo returns null for a network type the device lacks, and that also ends
            // as false.
            val info = cm?.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)
                ?: return false
            val state = info.state ?: return false
            // A link that is still CONNECTING already counts as ethernet.
            return if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                true
            } else false
        }

        /**
         * Shared by isConnected, isMobileData, is4G and getNetworkType; it is null when there is
         * no default network.
         */
        @get:RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
        private val activeNetworkInfo: NetworkInfo?
            get() {
                val cm =
                    ArouterApplcation.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                return if (cm != null) {
                    cm.activeNetworkInfo
                } else null
            }

        /**
         * 获取设备在局域网内的 IP 地址
         *
         * Must hold
         * `<uses-permission android:name="android.permission.INTERNET" />`
         *
         * @param useIPv4 是否用 IPv4
         * @return 设备 IP 地址
         */
        @RequiresPermission(Manifest.permission.INTERNET)
        fun getIPAddress(useIPv4: Boolean): String {
            try {
                // Addresses from every up, non-loopback interface are gathered first. addFirst
                // puts each one ahead of the earlier ones, so the scan below visits them in
                // reverse of enumeration order.
                val nis = NetworkInterface.getNetworkInterfaces()
                val adds = LinkedList<InetAddress>()
                while (nis.hasMoreElements()) {
                    val ni = nis.nextElement()
                    if (!ni.isUp || ni.isLoopback) continue
                    val addresses = ni.inetAddresses
                    while (addresses.hasMoreElements()) {
                        adds.addFirst(addresses.nextElement())
                    }
                }
                for (add in adds) {
                    if (!add.isLoopbackAddress) {
                        val hostAddress = add.hostAddress
                        // A colon appears only in IPv6 text, so its absence marks an IPv4 address.
                        val isIPv4 = hostAddress.indexOf(':') < 0
                        if (useIPv4) {
                            if (isIPv4) return hostAddress
                        } else {
                            if (!isIPv4) {
                                // An IPv6 scope suffix after '%' is cut and the rest is
                                // uppercased; for example, fe80::1a2b%wlan0 becomes FE80::1A2B.
                                val index = hostAddress.indexOf('%')
                                return if (index < 0)
                                    hostAddress.uppercase()
                                else
                                    hostAddress.substring(0, index).uppercase()
                            }
                        }
                    }
                }
            } catch (e: SocketException) {
                e.printStackTrace()
            }

            // Reached when no address of the requested family exists or the interface listing
            // threw.
            return ""
        }

        /**
         * 获取广播地址
         *
         * Must hold
         * `<uses-permission android:name="android.permission.INTERNET" />`
         *
         * @return 广播地址
         */
        fun getBroadcastIpAddress(): String {
            try {
                val nis = NetworkInterface.getNetworkInterfaces()
                val adds = LinkedList<InetAddress>()
                while (nis.hasMoreElements()) {
                    val ni = nis.nextElement()
                    // Down and loopback interfaces are skipped.
                    if (!ni.isUp || ni.isLoopback) continue
                    val ias = ni.interfaceAddresses
                    for (i in ias.indices) {
                        val ia = ias[i]
                        // InterfaceAddress.getBroadcast is null for IPv6 entries, so only an IPv4
                        // broadcast can match, and the first one found is returned.
                        val broadcast = ia.broadcast
                        if (broadcast != null) {
                            return broadcast.hostAddress
                        }
                    }
                }
            } catch (e: SocketException) {
                e.printStackTrace()
            }

            return ""
        }

        /**
         * 获取域名的 IP 地址
         *
         * Must hold
         * `<uses-permission android:name="android.permission.INTERNET" />`
         *
         * @param domain 域名
         * @return 设备 IP 地址
         */
        @RequiresPermission(Manifest.permission.INTERNET)
        fun getDomainAddress(domain: String?): String {
            try {
                // This is a blocking resolver lookup that returns one resolved address. Only
                // UnknownHostException is caught, and InetAddress.getByName resolves a null domain
                // to the loopback address.
                return InetAddress.getByName(domain).hostAddress
            } catch (e: UnknownHostException) {
                e.printStackTrace()
            }

            return ""
        }

        /**
         * Return the ip address by wifi.
         *
         * Must hold
         * `<uses-permission android:name="android.permission.ACCESS_WIFI_STATE" />`
         *
         * @return the ip address by wifi
         */
        val ipAddressByWifi: String
            @RequiresPermission(Manifest.permission.ACCESS_WIFI_STATE)
            get() {
                @SuppressLint("WifiManagerLeak") val wifiManager =
                    ArouterApplcation.getInstance().getSystemService(Context.WIFI_SERVICE) as WifiManager
                // dhcpInfo holds IPv4 addresses as ints in little-endian byte order, and
                // formatIpAddress turns them into dotted text; for example, 0x0101A8C0 becomes
                // 192.168.1.1.
                return if (wifiManager != null) Formatter.formatIpAddress(
                    wifiManager.dhcpInfo.ipAddress
                ) else ""
            }

        /**
         * Return the gateway by wifi.
         *
         * Must hold
         * `<uses-permission android:name="android.permission.ACCESS_WIFI_STATE" />`
         *
         * @return the gateway by wifi
         */
        val gatewayByWifi: String
            @RequiresPermission(Manifest.permission.ACCESS_WIFI_STATE)
            get() {
                @SuppressLint("WifiManagerLeak") val wifiManager =
                    ArouterApplcation.getInstance().getSystemService(Context.WIFI_SERVICE) as WifiManager
                // Applies the same int-to-dotted conversion as ipAddressByWifi to the DHCP
                // gateway.
                return if (wifiManager != null) Formatter.formatIpAddress(
                    wifiManager.dhcpInfo.gateway
                ) else ""
            }

        /**
         * Return the net mask by wifi.
         *
         * Must hold
         * `<uses-permission android:name="android.permission.ACCESS_WIFI_STATE" />`
         *
         * @return the net mask by wifi
         */
        val netMaskByWifi: String
            @RequiresPermission(Manifest.permission.ACCESS_WIFI_STATE)
            get() {
                @SuppressLint("WifiManagerLeak") val wifiManager =
                    ArouterApplcation.getInstance().getSystemService(Context.WIFI_SERVICE) as WifiManager
                // Applies the same conversion to the netmask; for example, 0x00FFFFFF becomes
                // 255.255.255.0.
                return if (wifiManager != null) Formatter.formatIpAddress(
                    wifiManager.dhcpInfo.netmask
                ) else ""
            }

        /**
         * Return the server address by wifi.
         *
         * Must hold
         * `<uses-permission android:name="android.permission.ACCESS_WIFI_STATE" />`
         *
         * @return the server address by wifi
         */
        val serverAddressByWifi: String
            @RequiresPermission(Manifest.permission.ACCESS_WIFI_STATE)
            get() {
                @SuppressLint("WifiManagerLeak") val wifiManager =
                    ArouterApplcation.getInstance().getSystemService(Context.WIFI_SERVICE) as WifiManager
                // Applies the same conversion to the address of the DHCP server.
                return if (wifiManager != null) Formatter.formatIpAddress(
                    wifiManager.dhcpInfo.serverAddress
                ) else ""
            }

        /**
         * @return `true`: 有网络链接<br></br> `false`: 无网络链接
         */
        @JvmStatic
        fun isNetworkAvailable(): Boolean {
                //网络状态
                val context = ArouterApplcation.getInstance()?.let {
                    // Scans every network the ConnectivityManager reports, not just the active
                    // one. The return true inside let returns from isNetworkAvailable itself, so
                    // the first CONNECTED entry ends the scan.
                    val connectivity = ArouterApplcation.getInstance().getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager
                    if (connectivity != null) {
                        val info = connectivity.allNetworkInfo
                        if (info != null) {
                            for (i in info.indices) {
                                if (info[i].state == NetworkInfo.State.CONNECTED) {
                                    return true
                                }
                            }
                        }
                    }
                    false
                } ?: false


                // Reached when no entry is CONNECTED.
                return false
            }

        /**
         * Checks wifi first and then mobile data, so the result is true when the active network is
         * wifi or an available mobile network.
         */
        @JvmStatic
        val isNetwork: Boolean
            get() {
                if (isWifiConnected()){
                    return true
                }else{
                    return isMobileData()
                }
            }

    }

    /**
     * Return the type of network.
     */
    enum class NetworkType {
        /**
         * ETHERNET 网络
         */
        NETWORK_ETHERNET,
        /**
         * WIFI 网络
         */
        NETWORK_WIFI,
        /**
         * 4G 网络
         */
        NETWORK_4G,
        /**
         * 3G 网络
         */
        NETWORK_3G,
        /**
         * 2G 网络
         */
        NETWORK_2G,
        /**
         * 未知网络
         */
        NETWORK_UNKNOWN,
        /**
         * 无网络
         */
        NETWORK_NO
    }

    /**
     * 判断网络是否可用时，
     * 监听结果的回调类
     */
    interface Callback {
        /**
         * Receives the boolean result of a network availability check.
         */
        fun call(isSuccess: Boolean)
    }
}
