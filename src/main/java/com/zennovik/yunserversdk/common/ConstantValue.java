/*
 * Shared integer codes: request sources, request and response types with user-defined ranges,
 * input states and control types, plus size and timeout limits.
 */
package com.zennovik.yunserversdk.common;

public class ConstantValue {
    /**
     * The value counts seconds, not milliseconds, so it must be paired with a seconds time unit.
     */
    public final static long TIMEOUT_5_SECONDS = 5;

    //1普通请求接入 2ios请求接入 3windows请求接入 4web请求接入
    public final static int REQUEST_FROM_ANDROID = 1;
    public final static int REQUEST_FROM_IOS = 2;
    public final static int REQUEST_FROM_PC = 3;
    public final static int REQUEST_FROM_WEB = 4;

    //请求类型
    public final static int REQUEST_TYPE_REGIST = 0; //注册
    public final static int REQUEST_TYPE_TOUCH = 1; //触摸
    public final static int REQUEST_TYPE_AID = 2;   //Aid
    public final static int REQUEST_TYPE_IME = 3;   //键盘输入
    /**
     * Codes between the begin and end markers, 100 and 200, belong to user-defined requests, with
     * 101 as a named code inside that span.
     */
    public final static int REQUEST_TYPE_EX_USER_DEFINE_BEGIN = 100; //用户自定义请求开始标识
    public final static int REQUEST_TYPE_EX_USER_DEFINE = 101;
    public final static int REQUEST_TYPE_EX_USER_DEFINE_END = 200; //用户自定义请求结束标识

    //返回类型定义
    public final static int RESPONSE_CODE_ERROR = 0;   //返回错误
    public final static int RESPONSE_CODE_AID = 1;     //AID返回
    public final static int RESPONSE_CODE_TOUCH = 2;   //触摸返回
    public final static int RESPONSE_CODE_IME = 3;     //键盘输入返回
    /**
     * The value 5 falls outside both the fixed codes 0 to 3 and the user-defined span 100 to 200.
     */
    public final static int RESPONSE_TYPTE_SELF = 5;     //自定义返回类型为5
    public final static int RESPONSE_CODE_EXT_BEGIN = 100; //用户自定义返回开始标识
    public final static int RESPONSE_CODE_EXT = 101;   //用户自定义返回
    public final static int RESPONSE_CODE_EXT_END = 200; //用户自定义返回结束标识


    public final static int INPUT_STATE_OFF = 0;
    public final static int INPUT_STATE_CH = 1;
    public final static int INPUT_STATE_EN = 2;

    /**
     * 多个服务器控制时的类型定义
     */
    public final static int CONTROL_TYPE_TOUCH = 0;      //单服控制
    public final static int CONTROL_TYPE_RESOLUTION = 1; //多服控制，且用于修改分辨率
    public final static int CONTROL_TYPE_QUALITY = 2;    //多服控制,且用于修改画质
    public final static int CONTROL_TYPE_KEYCODE = 3;    //多服控制,且用于传输键码

    /**
     * One package is 1024 × 100 = 102,400 bytes.
     */
    public final static int ONE_PACKAGE_BYTE = 1024 * 100;

    //每次可以读取的最大字节数--单位MB
    public final static int MAX_READDATAMB = 10;
}
