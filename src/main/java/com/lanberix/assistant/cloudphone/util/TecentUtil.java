package com.lanberix.assistant.cloudphone.util;

import android.content.Context;

import com.drasalia.basecommonlib.utils.TecentUtils;

public class TecentUtil {

    /**
     * Opens the QQ enterprise (customer service) chat at the given address.
     */
    public static void QQEnterpriseNumber(Context context, String qqUrl) {
        // qqUrl is passed on to the base library's singleton without any check.
        TecentUtils.INSTANCE.QQEnterpriseNumber(context, qqUrl);
    }
}
