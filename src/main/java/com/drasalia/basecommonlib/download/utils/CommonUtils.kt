/*
 * Converts nullable strings to Int, Long, Double, Float or Boolean with a caller-supplied default,
 * turns bitmaps into bytes and back, builds short random digit passwords, parses HTML across API
 * levels and picks a random integer in a range. The members are independent and keep no shared
 * state. Each parse helper first trims blank characters only to decide whether the input is empty
 * and should fall back to the default; only then does it attempt the conversion.
 */
package com.drasalia.basecommonlib.download.utils

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.util.Random

object CommonUtils {

    /**
     * @param value        String
     * @param defaultValue int
     * @return int
     */
    @JvmStatic
    fun getStringToInt(value: String?, defaultValue: Int): Int {
        // Parses value to an Int, returning defaultValue for null, blank or unparsable text.
        if (value != null) {
            var start = 0
            var end = value.length - 1
            var num = defaultValue
            var startFound = false
            // Two-phase scan: while startFound is false, start skips leading characters whose code
            // is at or below a space; after that, end walks back over trailing ones. Example: "  "
            // moves start to 2, past end at 1, so the loop ends with an empty range.
            while (start <= end) {
                val c = (if (!startFound) value[start] else value[end]).code
                if (!startFound) {
                    if (c <= ' '.code) {
                        start++
                    } else {
                        startFound = true
                    }
                } else {
                    if (c > ' '.code) {
                        break
                    }
                    end--
                }
            }
            // Empty input leaves end at -1 and skips the loop, so subSequence(0, 0) is also empty
            // and returns defaultValue below.
            val newValue = value.subSequence(start, end + 1).toString()

            if ("" == newValue) {
                return defaultValue
            }

            return try {
                num = value.toInt()
                num
            } catch (e: NumberFormatException) {
                try {
                    num = value.toDouble().toInt()
                } catch (e2: NumberFormatException) {
                    num = defaultValue
                }

                num
            }
        } else {
            return defaultValue
        }
    }

    /**
     * @param value        String
     * @param defaultValue long
     * @return long
     */
    @JvmStatic
    fun getStringToLong(value: String?, defaultValue: Long): Long {
        // Same trim and blank check as getStringToInt, with a Long result.
        if (value != null) {
            var start = 0
            var end = value.length - 1
            var num = defaultValue
            var startFound = false
            while (start <= end) {
                val c = (if (!startFound) value[start] else value[end]).code
                if (!startFound) {
                    if (c <= ' '.code) {
                        start++
                    } else {
                        startFound = true
                    }
                } else {
                    if (c > ' '.code) {
                        break
                    }
                    end--
                }
            }
            val newValue = value.subSequence(start, end + 1).toString()

            if ("" == newValue) {
                return defaultValue
            }

            return try {
                num = value.toLong()
                num
            } catch (e: NumberFormatException) {
                try {
                    num = value.toDouble().toInt().toLong()
                } catch (e2: NumberFormatException) {
                    num = defaultValue
                }

                num
            }
        } else {
            return defaultValue
        }
    }

    /**
     * @param value        String
     * @param defaultValue double
     * @return double
     */
    fun getStringToDouble(value: String?, defaultValue: Double): Double {
        if (value != null) {
            var start = 0
            var end = value.length - 1
            var num = defaultValue
            var startFound = false
            while (start <= end) {
                val c = (if (!startFound) value[start] else value[end]).toInt()
                if (!startFound) {
                    if (c <= ' '.code) {
                        start++
                    } else {
                        startFound = true
                    }
                } else {
                    if (c > ' '.code) {
                        break
                    }
                    end--
                }
            }
            val newValue = value.subSequence(start, end + 1).toString()

            if ("" == newValue) {
                return defaultValue
            }

            return try {
                num = value.toDouble()
                num
            } catch (e: NumberFormatException) {
                num
            }


        } else {
            return defaultValue
        }
    }

    /**
     * @param value        String
     * @param defaultValue float
     * @return float
     */
    fun getStringToFloat(value: String?, defaultValue: Float): Float {
        // Float counterpart of getStringToDouble: null, blank or unparsable input yields
        // defaultValue.
        if (value != null) {
            var start = 0
            var end = value.length - 1
            var num = defaultValue
            var startFound = false
            while (start <= end) {
                val c = (if (!startFound) value[start] else value[end]).toInt()
                if (!startFound) {
                    if (c <= ' '.code) {
                        start++
                    } else {
                        startFound = true
                    }
                } else {
                    if (c > ' '.code) {
                        break
                    }
                    end--
                }
            }
            val newValue = value.subSequence(start, end + 1).toString()

            if ("" == newValue) {
                return defaultValue
            }

            return try {
                num = value.toFloat()
                num
            } catch (e: NumberFormatException) {
                num
            }

        } else {
            return defaultValue
        }
    }

    /**
     * @param value        String
     * @param defaultValue boolean
     * @return boolean
     */
    fun getStringToBoolean(value: String?, defaultValue: Boolean): Boolean {
        // Only null or blank text returns defaultValue; any other text goes through toBoolean.
        if (value != null) {
            var start = 0
            var end = value.length - 1
            var num = defaultValue
            var startFound = false
            while (start <= end) {
                val c = (if (!startFound) value[start] else value[end]).toInt()
                if (!startFound) {
                    if (c <= ' '.code) {
                        start++
                    } else {
                        startFound = true
                    }
                } else {
                    if (c > ' '.code) {
                        break
                    }
                    end--
                }
            }
            val newValue = value.subSequence(start, end + 1).toString()

            if ("" == newValue) {
                return defaultValue
            }

            // toBoolean gives true only for "true" in any letter case, so text such as "1" or
            // "yes" returns false, not defaultValue.
            return try {
                num = value.toBoolean()
                num
            } catch (e: NumberFormatException) {
                num
            }

        } else {
            return defaultValue
        }
    }

    /**
     * Encodes the whole bitmap as PNG into memory; PNG is lossless, so the quality of 100 does not
     * change the output.
     */
    fun Bitmap2Bytes(bm: Bitmap): ByteArray {
        val baos = ByteArrayOutputStream()

        bm.compress(Bitmap.CompressFormat.PNG, 100, baos)
        return baos.toByteArray()
    }

    // byte[]转Bitmap
    fun Bytes2Bitmap(b: ByteArray): Bitmap? {
        // An empty array returns null without decoding; decodeByteArray itself returns null when
        // the bytes are not a decodable image.
        return if (b.isNotEmpty()) {
            BitmapFactory.decodeByteArray(b, 0, b.size)
        } else {
            null
        }
    }

    /**
     * Each read builds a new value: "bm" followed by six digits from 0 to 9 (the range 0..5 runs
     * six times), eight characters in all, such as bm482019.
     */
    @JvmStatic
    val randomPassword: String
        get() {
            val sb = StringBuffer("bm")
            val random = SecureRandom()
            for (i in 0..5) {
                sb.append(random.nextInt(10))
            }
            return sb.toString()
        }

    /**
     * Same output format as randomPassword; the JvmName keeps this function's JVM name from
     * clashing with that property's getter, getRandomPassword.
     */
    @JvmName("getRandomPassword1")
    fun getRandomPassword(): String {
        val sb = StringBuffer("bm")
        val random = SecureRandom()
        for (i in 0..5) {
            sb.append(random.nextInt(10))
        }
        return sb.toString()
    }

    /**
     * 设置html文本
     */
    @SuppressLint("ObsoleteSdkInt")
    fun fromHtml(html: String?): Spanned? {
        // Null or empty html returns null. API 24 and later take an explicit flags argument, so
        // FROM_HTML_MODE_LEGACY is passed there, while older releases use the one-argument call.
        var result: Spanned? = null
        if (!TextUtils.isEmpty(html)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            } else {
                result = Html.fromHtml(html)
            }
        }

        return result
    }

    /**
     * 获取指定范围内的随机数
     *
     * @param min 最小随机数
     * @param max 最大随机数
     * @return 获得的随机数
     */
    fun getRandom(min: Int, max: Int): String {
        // nextInt excludes its bound, so adding 1 makes max reachable: min 3 and max 5 give
        // nextInt(3) in 0..2, shifted to 3..5 and returned as text.
        val r = Random()
        // max must not be less than min, or nextInt throws IllegalArgumentException.
        return (r.nextInt(max - min + 1) + min).toString()
    }
}
