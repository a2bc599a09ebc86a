/*
 * Groups the download module's constants in nested holder classes. They cover the download folder
 * and temp suffix, codes for an app's state and a download's state, failure reason codes, message
 * kinds and user-facing notice texts. The classes hold only static finals, so other code compares
 * against them by value. The sequences have gaps (DownloadStatus has no 6, MessageStatus has no
 * 5), so a code can't be worked out by counting.
 */
package com.drasalia.basecommonlib.download;

import android.os.Environment;

public class Constants {
    public static class DownloadFileConstant {
        public static final String SAVED_PATH = "/SyvimexDownload";
        public static final String SUFFIX_TMP = ".tmp";
        // 下载到文件夹的路径
        public static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getPath() + SAVED_PATH;
    }

    public static class AppStatus {
        public static final int ORIGINAL = 0;       //0 原始状态
        public static final int INSTALL = 1;        //1 安装
        public static final int START = 2;          //2 开服
        public static final int UPDATE = 3;         //3 升级
        public static final int PLAYING = 4;        //4 运营
        public static final int APPOINTMENT = 5;    //5 预约
        public static final int RESERVED = 6;
        /**
         * FLAG_ONE to FLAG_THREE reuse the values 1 to 3 of INSTALL, START and UPDATE, so a bare
         * int doesn't tell which group it came from.
         */
        public static final int FLAG_ONE = 1;
        public static final int FLAG_TWO = 2;
        public static final int FLAG_THREE = 3;
    }

    public static class DownloadStatus {
        /**
         * STATEGAME is -1, below the 0 to 9 range of the other states.
         */
        public static final int STATEGAME = -1;
        public static final int WAITING = 0;    //0等待状态
        public static final int STATED = 1;     //1准备状态
        public static final int LOADING = 2;    //2正在下载中
        public static final int FAILURE = 3;    //3下载失败
        public static final int CANCEL = 4;     //4暂停 取消
        public static final int SUCCESS = 5;    //5下载成功
        public static final int UPDATE = 7;     //7更新状态
        public static final int DOWNLOAD = 8;   //8再下载状态
        public static final int CHECKING_MD5 = 9;


        //下载出现异常类型
        public static final int FAILURE_ILLEGAL_ARGUMENT_EXCEPTION = 301;
        /**
         * The failure reasons run from 301 to 311, well apart from the state codes above, so the
         * two sets can't be confused.
         */
        public static final int FAILURE_RESPONSE_NOT_SUCCESSFUL = 302;
        public static final int FAILURE_RESPONSE_BODY_IS_NULL = 303;
        public static final int FAILURE_FILE_NOT_FOUND_EXCEPTION = 304;
        public static final int FAILURE_CONTENT_TYPE_ERROR = 305;
        public static final int FAILURE_IO_EXCEPTION = 306;
        public static final int FAILURE_LOADING = 307;
        public static final int FAILURE_CODE_416 = 308;
        public static final int FAILURE_SOCKET_TIME_OUT_EXCEPTION = 309;
        public static final int FAILURE_SOCKET_EXCEPTION = 310;
        public static final int FAILURE_UNKNOW_HOST_EXCEPTION = 311;
    }

    public static class MessageStatus {
        /**
         * The message kinds are 0 to 4, then 6 and 7.
         */
        public static final int PROGRESS_UPDATE = 0;
        public static final int PROGRESS_EXCEPTION = 1;
        public static final int APP_INSTALL = 2;
        public static final int APP_START = 3;
        public static final int POINT_SUCCESS = 4;
        public static final int POINT_CHECK = 6;

        public static final int TOAST = 7;
    }

    public static class MessageNotify {
        public static final String PACKAGE_NOT_FOUND = "发现您已经卸载该应用，请重新安装";
        public static final String FILE_NOT_FOUND = "安装文件不存在，尝试重新下载安装";
        public static final String ISTALL_ING = "正在安装，请稍后";
    }
}
