package com.zalrezo.ddysdk.device.command;

import com.zalrezo.ddy.base.bean.KeepBean;
import com.zalrezo.ddysdk.device.base.constants.DdyDeviceErrorConstants;

public interface DdyDeviceCommandContract extends KeepBean {

    /**
     * Result of one device command, called on the command channel's thread.
     */
    interface Callback<T> extends KeepBean {
        void success(T result);

        /**
         * Spelled failuer; implementations must use this exact name to override it.
         */
        void failuer(DdyDeviceErrorConstants errorCode, String errorMsg);
    }

    /**
     * A command that reports its steps before the final result, e.g. a file transfer per chunk.
     */
    interface ProgressCallback<T> extends Callback<T> {
        /**
         * May be called several times before success or failuer ends the command.
         */
        void onProgress(T progress);
    }
}
