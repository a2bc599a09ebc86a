/*
 * Turns delimited text into rows of up to four columns for VipIntroductionTextVo. The text is
 * split into lines, and each line is split into cells. The first line fixes the expected cell
 * count. Lines with fewer cells are dropped, and empty cells are replaced with placeholders.
 */
package com.lanberix.assistant.utils

import com.lanberix.assistant.bean.VipIntroductionTextVo
import com.torvenix.bamenshenqi.download.bean.ObjectUtils
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.download.StringUtils

object StringFormatUtils {
    fun formatText(
        sourceText: String,
        lineSymbol: String,
        separator: String
    ): List<VipIntroductionTextVo> {
        if (StringUtils.isEmpty(sourceText)) {
            return mutableListOf()
        }
        // Both lineSymbol and separator are compiled as regular expressions, so characters such as
        // "|" or "." must be escaped by the caller.
        val list = sourceText.split(lineSymbol.toRegex())
        // Text containing no lineSymbol split yields one element, so it is rejected here along
        // with empty input.
        if (list.size < BmConstants.COMMON_TWO) {
            return mutableListOf()
        }
        val listCondition: MutableList<VipIntroductionTextVo> = mutableListOf()
        // The first line decides how many columns every row is expected to have
        val columnCount = list[0].split(separator.toRegex()).size
        // Index 0 is included, so the header line that set columnCount is also emitted as the
        // first row.
        for (i in list.indices) {
            val item = list[i].split(separator.toRegex())
            val vipIntroductionTextVo = VipIntroductionTextVo()
            // Example: a header "A,B,C" with separator "," gives columnCount 3. The row "x,y" has
            // 2 cells and is skipped. The row "x,,z" is kept. A trailing lineSymbol leaves an
            // empty last line with one cell, which survives only when columnCount is one.
            if (item.size >= columnCount) {
                if (columnCount == BmConstants.COMMON_ONE) {
                    // Unlike the other branches, an empty cell here becomes "" rather than " ".
                    if (item.isNotEmpty()) {
                        vipIntroductionTextVo.columnOne =
                            if (ObjectUtils.isNotEmpty(item[0])) item[0] else ""
                    }
                } else if (columnCount == BmConstants.COMMON_TWO) {
                    if (item.size >= BmConstants.COMMON_TWO) {
                        vipIntroductionTextVo.columnOne =
                            if (ObjectUtils.isNotEmpty(item[0])) item[0] else " "
                        vipIntroductionTextVo.columnTwo =
                            if (ObjectUtils.isNotEmpty(item[1])) item[1] else " "
                    }
                } else if (columnCount == BmConstants.COMMON_THREE) {
                    if (item.size >= BmConstants.COMMON_THREE) {
                        vipIntroductionTextVo.columnOne =
                            if (ObjectUtils.isNotEmpty(item[0])) item[0] else " "
                        vipIntroductionTextVo.columnTwo =
                            if (ObjectUtils.isNotEmpty(item[1])) item[1] else " "
                        vipIntroductionTextVo.columnThree =
                            if (ObjectUtils.isNotEmpty(item[2])) item[2] else " "
                    }
                } else if (columnCount == BmConstants.COMMON_FOUR) {
                    if (item.size >= BmConstants.COMMON_FOUR) {
                        vipIntroductionTextVo.columnOne =
                            if (ObjectUtils.isNotEmpty(item[0])) item[0] else " "
                        vipIntroductionTextVo.columnTwo =
                            if (ObjectUtils.isNotEmpty(item[1])) item[1] else " "
                        vipIntroductionTextVo.columnThree =
                            if (ObjectUtils.isNotEmpty(item[2])) item[2] else " "
                        vipIntroductionTextVo.columnFour =
                            if (ObjectUtils.isNotEmpty(item[3])) item[3] else " "
                    }
                } else {
                    // For any other column count, only the first four cells are copied. If the
                    // size test fails, the row is still added with its columns unset.
                    if (item.size > BmConstants.COMMON_FOUR) {
                        vipIntroductionTextVo.columnOne =
                            if (ObjectUtils.isNotEmpty(item[0])) item[0] else " "
                        vipIntroductionTextVo.columnTwo =
                            if (ObjectUtils.isNotEmpty(item[1])) item[1] else " "
                        vipIntroductionTextVo.columnThree =
                            if (ObjectUtils.isNotEmpty(item[2])) item[2] else " "
                        vipIntroductionTextVo.columnFour =
                            if (ObjectUtils.isNotEmpty(item[3])) item[3] else " "
                    }
                }
                // The row is added whichever branch ran, even if no column was filled.
                listCondition.add(vipIntroductionTextVo)
            }
        }
        return listCondition
    }
}
