/*
 * Formats Double amounts into fixed-pattern decimal strings and converts between integer cents and
 * yuan strings. Cent inputs are divided by 100.0 before formatting, while yuanToCent parses the
 * text by splitting on the decimal point instead of using floating point.
 */
package com.drasalia.basecommonlib.utils

import java.text.DecimalFormat

object DataFormatUtils {

    private val PATTERN = "0.00"
    private val NEW_PATTERN = "0.0"
    private val REGEX = "\\."

    /**
     * Always gives two fraction digits, rounded by DecimalFormat's default half-even mode; 1234.5
     * gives "1234.50".
     */
    fun decimalFormat(number: Double): String {
        val df = DecimalFormat(PATTERN)
        return df.format(number)
    }

    fun decimalNewFormat(number: Double): String {
        val df = DecimalFormat(NEW_PATTERN)
        return df.format(number)
    }

    /**
     * Floors before formatting, so the fraction is dropped toward negative infinity rather than
     * rounded: 1.99 gives "1" and -1.2 gives "-2".
     */
    fun decimalFormatRemoveDecimal(number: Double): String {
        val df = DecimalFormat("0")
        return df.format(Math.floor(number))
    }

    fun decimalFormat(number: Double, pattern: String?): String {
        val df = DecimalFormat(pattern)
        return df.format(number)
    }

    fun centToYuan(number: Long?): String {
        return if (number == null) "0.00" else decimalFormat(number / 100.0)
    }

    fun centNewToYuan(number: Long?): String {
        return if (number == null) "0.0" else decimalNewFormat(number / 100.0)
    }

    fun centToYuanRemoveDecimal(number: Long?): String {
        return if (number == null) "0.00" else decimalFormatRemoveDecimal(number / 100.0)
    }

    /**
     * Digits beyond the second fractional one are truncated, so "12.345" gives 1234. A non-digit
     * part, including an empty integer part as in ".5", makes toLong throw NumberFormatException.
     */
    fun yuanToCent(number: String): Long {
        if (isBlank(number)) {
            return 0
        }
        val splitYuan = number.split(REGEX.toRegex()).toTypedArray()
        val yuan = splitYuan[0].toLong() * 100

        if (splitYuan.size == 1) {
            return yuan
        }

        // Only the first two fractional digits count; a single digit is padded to cents
        var cent = splitYuan[1]
        if (cent.length < 2) {
            cent += "0"
        } else {
            cent = cent.substring(0, 2)
        }
        // The sign is read from the text because "-0.5" has an integer part of 0, which loses the
        // minus; this branch turns it into 0 - 50 = -50.
        return if (splitYuan[0].startsWith("-")) yuan - cent.toLong() else yuan + cent.toLong()
    }

    private fun isBlank(cs: CharSequence?): Boolean {
        val strLen = cs?.length ?: 0
        if (cs == null || strLen == 0) {
            return true
        }
        for (i in 0 until strLen) {
            if (Character.isWhitespace(cs[i]) == false) {
                return false
            }
        }
        return true
    }

}
