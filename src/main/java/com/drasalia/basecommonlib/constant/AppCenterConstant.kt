/*
 * Holds shared constant string keys for app-center tabs, search, tag names and an exam flag.
 */
package com.drasalia.basecommonlib.constant

object AppCenterConstant {
    const val tabRank="tabTop"
    const val searchH5Game="searchH5Game"
    const val tagname="tagname"
    const val tabSearch="tabSearch"

    const val VOW_KEY_IS_EXAM = "vow_is_exam"

}
