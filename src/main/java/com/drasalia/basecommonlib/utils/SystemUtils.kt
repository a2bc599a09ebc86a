/*
 * Collects device and network details for the app: device identifiers, MAC and IP addresses and OS
 * version strings, plus a few window and settings helpers, all as functions on a companion object.
 * MAC lookup tries several sources in turn, such as a shell read of wlan0, the sysfs eth0 file,
 * the interface list and busybox output, and falls back to a fixed placeholder or an empty string.
 * getDeviceID keeps a generated id both in preferences and in a dot-named file under the public
 * Downloads folder, and reads the file first when it exists. The lazily cached WifiManager and the
 * two file paths computed at class load are the only state the functions share.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.drasalia.basecommonlib.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.example.arouter.ArouterApplcation
import com.drasalia.basecommonlib.download.utils.SystemUserCache
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.io.Reader
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.Locale
import java.util.Random
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SystemUtils {
    /**
     * All functions live in the companion, so callers use them as SystemUtils.name without
     * creating an instance.
     */
    companion object{
        /**
         * Placeholder MAC returned when no address can be read; getMacFromHardware treats a result
         * equal to it, in any letter case, as a failure.
         */
        private const val ERROR_MAC_STR = "02:00:00:00:00:00"
        private val pathDir: String
        private val path: String

        /**
         * Runs once when the companion is first used, so both paths are fixed for the process;
         * path is the id file inside the "bm" folder of the public Downloads directory, and
         * getDeviceID reads and writes it.
         */
        init {
            val externalStoragePublicDirectory =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            pathDir = externalStoragePublicDirectory.absolutePath + "/bm"
            path = pathDir + "/.jokeID"
        }

        /**
         * Filled on first use by getInstant and reused afterwards, so the context of the first
         * caller decides which WifiManager is kept.
         */
        private var mWifiManager: WifiManager? = null

        /**
         * Creates the manager only while the field is still null; the check and the assignment are
         * not synchronized.
         */
        private fun getInstant(context: Context): WifiManager {
            if (mWifiManager == null) {
                mWifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            }
            return mWifiManager!!
        }

        fun getSystemVersion(): String = getPhoneSystemVersion()

        fun getSystemModel(): String = Build.MODEL

        fun getDeviceBrand(): String = Build.BRAND

        /**
         * 获取设备标识符
         */
        @SuppressLint("MissingPermission")
        @Synchronized
        fun getIMEI(ctx: Context?): String {
            // Ids that are empty, the literal text "null" or shorter than 14 characters are
            // rejected with "" and not cached, and a null context also gives "". An accepted id is
            // stored through SystemUserCache.putImei before it is returned. @Synchronized locks
            // the companion, so concurrent callers run one at a time.
            val imeiStr: String? = ctx?.let { GetDeviceId.getDeviceId(it) }
            if (TextUtils.isEmpty(imeiStr) || "null" == imeiStr || (imeiStr?.length ?: 0) < 14) {
                return ""
            } else {
                SystemUserCache.putImei(imeiStr!!)
            }
            return imeiStr
        }

        fun getOAID(): String {
            // The cache object is read twice; a missing cache, a null oaid or an empty oaid all
            // give "".
            return if (!TextUtils.isEmpty(SystemUserCache.systemUserCache?.oaid)) {
                SystemUserCache.systemUserCache?.oaid!!
            } else {
                ""
            }
        }

        fun getVAID(): String {
            // Like getAAID and getUserAgent below, a missing cache or a null field yields "",
            // while an empty stored value is returned unchanged.
            return SystemUserCache.systemUserCache?.vaid ?: ""
        }

        fun getAAID(): String {
            return SystemUserCache.systemUserCache?.aaid ?: ""
        }

        fun getUserAgent(): String {
            return SystemUserCache.systemUserCache?.userAgent ?: ""
        }

        fun saveDeviceID(context: Context) {
            // Runs on GlobalScope, so the work is not tied to any lifecycle and the call returns
            // before the id is stored; unlike getIMEI, the value is cached without any length or
            // "null" check.
            GlobalScope.launch {
                val imeiStr = GetDeviceId.getDeviceId(context)
                SystemUserCache.putImei(imeiStr)
            }
        }

        /**
         * 获得设备的MAC地址
         *
         * @param context Context
         * @return MAC地址
         */
        fun getMobileMAC(context: Context? = null): String? {
            // The WifiManager comes from the application instance, not from the argument. API 23
            // and above reads the address through getAndroidHighVersionMac, and older versions ask
            // WifiManager.
            mWifiManager = getInstant(ArouterApplcation.getInstance())
            return if (Build.VERSION.SDK_INT >= 23) {
                getAndroidHighVersionMac()
            } else {
                getAndroidLowVersionMac(mWifiManager)
            }
        }

        /**
         * 获取本机非回环的IPv4地址
         *
         * @return
         */
        private fun getLocalInetAddress(): InetAddress? {
            // Stays null unless a matching address is kept, so a null result means either no
            // address matched or listing the interfaces failed.
            var ip: InetAddress? = null
            try {
                //列举
                val en_netInterface = NetworkInterface.getNetworkInterfaces()
                while (en_netInterface.hasMoreElements()) {//是否还有元素
                    val ni = en_netInterface.nextElement()//得到下一个元素
                    val en_ip = ni.inetAddresses//得到一个ip地址的列举
                    while (en_ip.hasMoreElements()) {
                        ip = en_ip.nextElement()
                        // Keeps the first non-loopback address whose text has no ':' (an IPv4
                        // form); otherwise ip is reset so the outer check does not stop on a
                        // rejected address.
                        if (!ip!!.isLoopbackAddress && ip.hostAddress.indexOf(":") == -1)
                            break
                        else
                            ip = null
                    }

                    // Stops the outer loop as soon as the inner loop has kept an address.
                    if (ip != null) {
                        break
                    }
                }
            } catch (e: SocketException) {
                e.printStackTrace()
            }

            return ip
        }

        /**
         * 获取当前ip地址
         *
         * @param context
         * @return
         */
        fun getIpAddress(context: Context): String? {
            val connectivityManager = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null when there is no active network, which leads to the null
            // return below.
            val networkInfo = connectivityManager.activeNetworkInfo


            if (networkInfo != null && networkInfo.isConnected) {
                // On mobile data the first non-loopback IPv4 address from any interface is
                // returned, in the order the system lists them, so it need not belong to the
                // cellular interface; finding none falls through to the final null.
                if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                    try {
                        val en = NetworkInterface
                            .getNetworkInterfaces()
                        while (en.hasMoreElements()) {
                            val intf = en.nextElement()
                            val enumIpAddr = intf
                                .inetAddresses
                            while (enumIpAddr.hasMoreElements()) {
                                val inetAddress = enumIpAddr.nextElement()
                                if (!inetAddress.isLoopbackAddress
                                    && inetAddress is Inet4Address
                                ) {
                                    return inetAddress.getHostAddress()
                                }
                            }
                        }
                    } catch (e: SocketException) {
                        e.printStackTrace()

                    }

                } else if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                    // wifi网络
                    val wifiManager = context
                        .applicationContext
                        .getSystemService(Context.WIFI_SERVICE) as WifiManager
                    val wifiInfo = wifiManager.connectionInfo
                    val ipAddress = wifiInfo.ipAddress
                    // WifiInfo holds the address as an int; intIP2StringIP turns it into dotted
                    // text.
                    return intIP2StringIP(ipAddress)
                } else if (networkInfo.type == ConnectivityManager.TYPE_ETHERNET) {
                    // 以太网网络
                    return getLocalIp()
                }
            } else {
                // 无网络
                return null
            }

            // Reached for other network types, for a mobile network with no IPv4 address, or after
            // a SocketException in the mobile scan.
            return null
        }

        /**
         * 将获取的int转为真正的ip地址
         */
        private fun intIP2StringIP(ip: Int): String {
            return (ip and 0xFF).toString() + "." +
                    (ip shr 8 and 0xFF) + "." +
                    (ip shr 16 and 0xFF) + "." +
                    (ip shr 24 and 0xFF)
        }

        /**
         * 获取设备的可用内网IP函数
         *
         * @return ip
         */
        private fun getLocalIp(): String {
            try {
                val en = NetworkInterface
                    .getNetworkInterfaces()
                while (en.hasMoreElements()) {
                    val intf = en.nextElement()
                    val enumIpAddr = intf.inetAddresses
                    while (enumIpAddr.hasMoreElements()) {
                        val inetAddress = enumIpAddr.nextElement()
                        if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                            return inetAddress.getHostAddress()
                        }
                    }
                }
            } catch (ex: SocketException) {
            }

            return "0.0.0.0"
        }

        private fun getAndroidHighVersionMac(): String {
            var macSerial: String = ""
            try {
                // Runs cat as a separate process to read the wlan0 address; a failure to start it
                // or to read a line leaves macSerial empty.
                val pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ")
                val ir = InputStreamReader(pp.inputStream)
                val input = LineNumberReader(ir)

                // 读取一行并去掉首尾空白，无内容时抛出异常
                val tmp: String = input.readLine()
                // Strips every character up to ' ' (spaces, line breaks, control characters) from
                // both ends.
                macSerial = tmp.trim { it <= ' ' }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // 为空，重新读取
            if ("" == macSerial) {
                // Second source, used only when the wlan0 read gave nothing. Text of 17 characters
                // or fewer is returned as read, without uppercasing.
                try {
                    var text = loadFileAsString("/sys/class/net/eth0/address")
                    // Uppercases the text and cuts it to 17 characters, the length of
                    // "XX:XX:XX:XX:XX:XX". Empty text, like an exception, falls through to the
                    // interface lookup.
                    if (!TextUtils.isEmpty(text) && text.length > 17) {
                        text = text.toUpperCase(Locale.getDefault())
                            .substring(0, 17)
                    }
                    return if (TextUtils.isEmpty(text)) getAndroidVersion7MAC() else text
                } catch (e: Exception) {
                    e.printStackTrace()

                    macSerial = getAndroidVersion7MAC()
                }

            }

            // Holds either the trimmed wlan0 text or, after an exception in the eth0 step, the
            // result of the interface lookup.
            return macSerial
        }

        private fun getAndroidLowVersionMac(wifiManager: WifiManager?): String {
            // 通过WifiManager获取MAC地址
            var macAddress: String = ""
            try {
                // A null manager or null connection info leads to the placeholder, as does an
                // empty address or any exception while reading it.
                val wifiInfo:WifiInfo? = wifiManager?.connectionInfo
                macAddress = wifiInfo?.macAddress ?: ""
                macAddress = if (TextUtils.isEmpty(macAddress)) {
                    ERROR_MAC_STR
                } else {
                    macAddress
                }
                return macAddress
            } catch (e: Exception) {
                e.printStackTrace()
                macAddress = ERROR_MAC_STR
            }
            return macAddress
        }

        /**
         * 获得android 7.0mac地址
         */
        private fun getAndroidVersion7MAC(): String {
            try {

                // Only the interface named wlan0, in any letter case, is used; the loop returns on
                // it, so later interfaces are never examined.
                val all = Collections.list(NetworkInterface.getNetworkInterfaces())
                for (nif in all) {
                    if (!nif.name.equals("wlan0", ignoreCase = true)) continue
                    // A wlan0 without a hardware address gives "" rather than the placeholder; the
                    // placeholder comes only when no wlan0 exists or the lookup throws.
                    val macBytes = nif.hardwareAddress ?: return ""
                    val macBuilder = StringBuilder()
                    for (b in macBytes) {
                        // Writes each byte as two uppercase hex digits plus ':'; the formatter
                        // prints a negative Byte as its unsigned value, so -1 becomes "FF".
                        macBuilder.append(String.format("%02X:", b))
                    }
                    if (macBuilder.isNotEmpty()) {
                        // Drops the trailing ':', so bytes 0A and 1B give "0A:1B".
                        macBuilder.deleteCharAt(macBuilder.length - 1)
                    }
                    return macBuilder.toString()
                }

            } catch (ex: Exception) {
                Log.e("mac", "get android version 7.0 mac error:" + ex.message)
            }

            return ERROR_MAC_STR
        }

        /**
         * 读取文件内容，文件不存在时返回空字符串
         */
        @Throws(Exception::class)
        fun loadFileAsString(fileName: String?): String {
            // A missing file gives "" instead of an exception; errors while reading still reach
            // the caller.
            if (File(fileName).exists()) {
                val reader = FileReader(fileName)
                val text = loadReaderAsString(reader)
                reader.close()
                return text
            }
            return ""
        }

        @Throws(Exception::class)
        fun loadReaderAsString(reader: Reader): String {
            // Reads in 4096-character chunks until read returns -1, so an empty reader gives "".
            // The reader is left open, and the caller closes it.
            val builder = StringBuilder()
            val buffer = CharArray(4096)
            var readLength: Int = reader.read(buffer)
            while (readLength >= 0) {
                builder.append(buffer, 0, readLength)
                readLength = reader.read(buffer)
            }
            return builder.toString()
        }


        /**
         * 读取文件内容
         */
        private fun loadFileAsStringTwo(filePath: String): String {
            // Errors are printed, and whatever was read up to that point is returned, so a missing
            // file gives "".
            val fileData = StringBuffer(1000)
            try {
                val reader = BufferedReader(FileReader(filePath))
                val buf = CharArray(1024)
                var numRead: Int = 0
                while (reader.read(buf).also { numRead = it } != -1) {
                    val readData = String(buf, 0, numRead)
                    fileData.append(readData)
                }
                reader.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return fileData.toString()
        }

        /**
         * Android获取MAC地址
         *
         * @param context Context
         *
         * @return String
         */
        private fun getMacDefault(context: Context?): String? {
            var mac: String? = ""
            // A null context, a failing connectionInfo call or a null WifiInfo all give null,
            // which getMacFromHardware treats as not found.
            if (null == context) {
                return null
            }

            var wifi = context.applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
            var info: WifiInfo? = null
            try {
                info = wifi.connectionInfo
            } catch (ignored: Exception) {
            }

            if (null == info) {
                return null
            } else {
                mac = info.macAddress
                if (!TextUtils.isEmpty(mac)) {
                    // Uppercased with Locale.ENGLISH, so the hex letters are not changed by
                    // locale-specific case rules.
                    mac = mac!!.toUpperCase(Locale.ENGLISH)
                }
            }
            return mac
        }

        /**
         * 返回第一个有硬件地址的网络接口的MAC地址
         */
        private fun getMachineHardwareAddress(): String? {
            // Listing interfaces can throw; that case and a null enumeration both give null.
            val interfaces = try {
                NetworkInterface.getNetworkInterfaces()
            } catch (e: SocketException) {
                e.printStackTrace()
                null
            }
            var hardWareAddress: String? = null
            if (null == interfaces) {
                return null
            }
            while (interfaces!!.hasMoreElements()) {
                val netInterface = interfaces.nextElement()
                try {
                    // Takes the first interface, in system order, whose hardware address is
                    // non-empty; interfaces without one give null from bytesToString, and the scan
                    // goes on.
                    hardWareAddress = bytesToString(netInterface?.hardwareAddress)
                    if (hardWareAddress != null)
                        break
                } catch (e: SocketException) {
                    e.printStackTrace()
                }
            }
            return hardWareAddress
        }

        /**
         * 按系统版本获取MAC地址
         */
        fun getMacFromHardware(context: Context?): String {
            var mac: String? = null

            // Picks a source by API level: below M the WifiManager address, from M up to N the
            // first line of the wlan0 sysfs file. In both branches a null value or one equal to
            // the placeholder falls through to the final "".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                mac = getMacDefault(context)
                if (mac != null && !mac.equals(ERROR_MAC_STR, ignoreCase = true)) {
                    return mac.toUpperCase(Locale.getDefault())
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                mac = getPhoneMacAddress()
                if (mac != null && !mac.equals(ERROR_MAC_STR, ignoreCase = true)) {
                    return mac.toUpperCase(Locale.getDefault())
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (!TextUtils.isEmpty(mac)) {
                    return "".toUpperCase(Locale.getDefault())
                } else if (!TextUtils.isEmpty(getMachineHardwareAddress())) {
                    // On N and above getMachineHardwareAddress runs twice, once to test and once
                    // for the value, so the interface list is walked again; when it finds nothing,
                    // the busybox output is used.
                    return (getMachineHardwareAddress() ?: "").toUpperCase(Locale.getDefault())
                } else {
                    return getLocalMacAddressFromBusybox().toUpperCase(Locale.getDefault())
                }

            }
            return ""
        }

        private fun getPhoneMacAddress(): String? {
            return try {
                // Returns only the first line of the file, or null for an empty file; an
                // IOException gives "".
                BufferedReader(FileReader(File("/sys/class/net/wlan0/address"))).readLine()
            } catch (e: IOException) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * Null or empty input gives null, which getMachineHardwareAddress reads as a signal to
         * keep looking.
         */
        private fun bytesToString(bytes: ByteArray?): String? {

            if (null == bytes || bytes.isEmpty()) {
                return null
            }
            val sb = StringBuilder()
            for (b in bytes) {
                sb.append(String.format("%02X:", b))
            }
            if (sb.isNotEmpty()) {
                sb.deleteCharAt(sb.length - 1)
            }
            return sb.toString()
        }

        /**
         * 通过 busybox ifconfig 获取MAC地址
         */
        private fun getLocalMacAddressFromBusybox(): String {

            //直接执行busybox ifconfig
            var result = callCmd("busybox ifconfig", "HWaddr")
            // Keeps the text after "HWaddr" and drops the last character of the line; output
            // without "HWaddr" is returned whole.
            if (result.isNotEmpty() && result.contains("HWaddr")) {
                result = result.substring(result.indexOf("HWaddr") + 6, result.length - 1)
            }

            return result
        }

        /**
         * 执行命令，返回第一行包含 filter 的输出；没有匹配时返回已拼接的输出
         *
         * @param filter
         *
         */
        private fun callCmd(cmd: String, filter: String): String {

            // Non-matching lines are joined into result with no separator between them, and result
            // is returned only when reading ends without a match or the command fails.
            var result = ""
            var line = ""
            try {
                var proc = Runtime.getRuntime().exec(cmd)
                val br = BufferedReader(InputStreamReader(proc.inputStream))

                // 读到末尾时 readLine() 为 null，赋值失败进入 catch
                while (br.readLine().also { line = it } != null && !line.contains(filter)) {

                    result += line
                }

            } catch (e: Exception) {
                line = result
                e.printStackTrace()
            }

            // For example, output lines "a" and "b HWaddr c" return "b HWaddr c", while lines "a"
            // and "b" with no match return "ab".
            return line
        }


        fun getDeviceID(context: Context): String? {
            var imei: String? = null
            val pkgManager = context.packageManager
            // Both storage permissions must be granted before the id file is read or written;
            // otherwise only the "id_key" preference is used.
            val readGranted = (pkgManager.checkPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                context.packageName
            ) == PackageManager.PERMISSION_GRANTED)
            val writeGranted =
                (pkgManager.checkPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    context.packageName
                ) == PackageManager.PERMISSION_GRANTED)
            if (readGranted && writeGranted) {//如果 有 文件读写权限
                // An existing file takes precedence over the preference, and a value read from the
                // file is not copied back into preferences.
                imei = if (File(path).exists()) {
                    DataPreferencesUtils.read(path)
                } else {
                    DataPreferencesUtil.getString("id_key")
                }
            } else {
                imei = DataPreferencesUtil.getString("id_key")
            }

            // Only a null or empty id leads to generating a new one; any stored value is reused as
            // it is.
            if (TextUtils.isEmpty(imei)) {//如果有记录 imei 就直接 用 不进行生成 新的
                val random = Random(10)
                // The prefix digit i falls in the range 1 to 8.
                val i = random.nextInt(8) + 1
                //**********************这里开始通过UUID生成15位的UDID***********************
                println(i)
                val id = UUID.randomUUID().toString().hashCode()
                // Uses the magnitude of the UUID string's hash: a hash of -12345 becomes "12345",
                // is padded by %015d to "000000000012345" and gets i in front, so i=3 gives the
                // 16-character "3000000000012345".
                val result: String = if (id < 0) ((-id).toString() + "") else (id.toString() + "")
                imei = i.toString() + String.format("%015d", result.toLong())
                //**********************到这里 15位的UDID就生成完毕**********************************

                if (readGranted && writeGranted) {//如果 有 文件读写权限
                    // Creates the bm folder before writing, because the write targets a file
                    // inside it.
                    val parentFile = File(pathDir)
                    if (!parentFile.exists()) {
                        parentFile.mkdirs()
                    }
                    DataPreferencesUtils.write(imei, path)
                }
                // The preference is written whether or not the permissions allowed the file copy.
                DataPreferencesUtil.putString("id_key", imei)
            } else {//如果有记录 的 Imei
                // For an id that already exists, the file is written only when it is missing, so
                // an existing file is never overwritten.
                if (readGranted && writeGranted) {// 有权限
                    val parentFile = File(pathDir)
                    if (!parentFile.exists()) {
                        parentFile.mkdirs()
                    }
                    val file = File(path)
                    if (!file.exists()) {
                        DataPreferencesUtils.write(imei!!, path)
                    }
                }
            }
            return imei
        }

        /**
         * 设置状态栏样式
         * @param activity
         * @param isTransparent 是否设置状态栏透明
         * @param isBlack true 时使用浅色状态栏（深色文字和图标），否则是默认颜色
         */
        fun setSystemStatus(activity: Activity, isTransparent: Boolean, isBlack: Boolean) {
            // The flags value replaces the whole systemUiVisibility, so flags set earlier on the
            // decor view are cleared; on API 23 and above with isBlack it requests dark status-bar
            // icons.
            val flags: Int =
                if (Build.VERSION.SDK_INT >= 23 && isBlack) {
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    0
                }
            activity.window.decorView.systemUiVisibility = flags
            //第一步：改变布局方式
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
                if (isTransparent) {
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                } else {
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
                val contentView =
                    activity.window.findViewById<View>(android.R.id.content) as ViewGroup
                // getChildAt returns null when the content view has no child yet, so a call before
                // setContentView skips this step.
                val childAt: View? = contentView.getChildAt(0)
                childAt?.let {
                    it.fitsSystemWindows = !isTransparent
                }
            }
            //第二步：EMUI3.x 同样处理
            if (Build.VERSION.SDK_INT >= 19) {
                // On API 19 and above, when OSUtils reports isEMUI3_x, the same flag and
                // fitsSystemWindows handling is applied whatever the exact API level.
                OSUtils.getInstance()?.let {
                    if (it.isEMUI3_x) {
                        //华为机型
                        if (isTransparent) {
                            activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        } else {
                            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        }
                        val contentView =
                            activity.window.findViewById<View>(android.R.id.content) as ViewGroup
                        val childAt: View? = contentView.getChildAt(0)
                        childAt?.let { it ->
                            it.fitsSystemWindows = !isTransparent
                        }
                    }
                }
            }
        }

        fun toOtherRomPermission(context: Context) {
            try {
                // Opens this app's details page in system settings through a "package:" URI; any
                // failure to start it shows a toast asking the user to set it manually.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri: Uri = Uri.parse("package:" + context.packageName)
                intent.data = uri
                context.startActivity(intent)
            } catch (e: Exception) {
                BMToast.show(context, "进入设置页面失败，请手动设置")
            }
        }

        @SuppressLint("HardwareIds")
        fun getAndroidId (context: Context): String? {
            // Starts as "", so an exception from the settings read returns "", while a null id or
            // one shorter than 16 characters returns "0".
            var androidID: String? = ""
            try {
                androidID =
                    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                if (androidID == null || androidID.length < 16){
                    androidID = "0"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return androidID
        }

        fun osBandName():String {
            return try {
                // Loads the BuildEx class by name and calls its static getOsBrand; the class
                // passed as receiver is ignored for a static method. Any Throwable, including a
                // class missing on the device, gives "".
                val buildExClass = Class.forName("com.huawei.system.BuildEx")
                val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
                osBrand as String
            } catch (e: Throwable) {
                e.printStackTrace()
                ""
            }
        }

        fun getHarmonyVersion(): String {
      try {
        // Calls the hidden SystemProperties.get(String) through reflection to read
        // "hw_sc.build.platform.version"; an empty value gives "", and any Throwable, including a
        // null result failing the String cast, also gives "".
        val c = Class.forName("android.os.SystemProperties")
        val get = c.getDeclaredMethod("get", String::class.java)
        return get.invoke(c, "hw_sc.build.platform.version").let {
          if (TextUtils.isEmpty(it as String)) "" else it
        }
      } catch (e: Throwable) {
        e.printStackTrace()
        return ""
      }
    }

        fun getPhoneSystemVersion(): String {
      // When AppVersionUtil.isHarmonyOS() is true, the result joins brand, Harmony version and
      // Android release, so brand "B", version "2.0" and release "10" give "B:2.0&android:10";
      // otherwise only the release, such as "10", is returned.
      return (if (AppVersionUtil.isHarmonyOS()) osBandName() + ":" + getHarmonyVersion() + "&android" +":" + Build.VERSION.RELEASE else Build.VERSION.RELEASE)
    }

        fun readPureModeState(context: Context?): Int {
      // Returns 1 unless AppVersionUtil.isHarmonyOS() is true; in that case the "pure_mode_state"
      // secure setting is read, which gives 0 when the setting is absent. A null context or a
      // failing read also returns 1.
      if (!AppVersionUtil.isHarmonyOS()) {
        return 1
      }

     context?.let{
        try {
          return Settings.Secure.getInt(context.contentResolver, "pure_mode_state", 0)
        } catch (e: Exception) {
          e.printStackTrace()
        }
     }
      return 1
    }
    }
}
