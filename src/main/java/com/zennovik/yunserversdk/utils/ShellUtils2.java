package com.zennovik.yunserversdk.utils;

import com.blankj.utilcode.util.ShellUtils;

public class ShellUtils2 {

    /**
     * Runs one command; successMsg of the result holds its output, empty when the command fails.
     */
    public static ShellUtils.CommandResult execCmd(String command, boolean isRooted) {
        // isRooted decides whether the library runs the command through su or through sh.
        return ShellUtils.execCmd(command, isRooted);
    }
}
