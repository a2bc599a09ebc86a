/*
 * Carries the outcome of a user-account request: a status code, a message and a type tag taken
 * from the TYPE_ constants, so a receiver can tell which request the result answers.
 */
package com.drasalia.usercenter.event;

public class DataObjectEvent {


    public int status;
    public String msg;
    /**
     * Type values are not in declaration order and skip 10 and 11, so compare against the named
     * constants rather than relying on their numeric sequence.
     */
    public int type;

    /**
     * 获取邮箱验证码
     */
    public static final int TYPE_GET_CODE = 1;
    /**
     * 检查验证码是否输入正确
     */
    public static final int TYPE_CHECK_CODE = 2;
    /**
     * 注册 修改密码 校验邮箱是否存在
     */
    public static final int TYPE_CHECK_ISEXIST = 4;
    /**
     * 注册
     */
    public static final int TYPE_REGISTER = 3;
    /**
     * 更改密码
     */
    public static final int TYPE_UPDATE_PASSWORD = 5;
    /**
     * 重置密码
     */
    public static final int TYPE_RESET_PASSWORD = 6;
    /**
     * 修改用户名
     */
    public static final int TYPE_UPDATE_USERNAME = 7;
    /**
     * 修改用户昵称
     */
    public static final int TYPE_UPDATE_USERNICK = 8;
    /**
     * 修改用户密码和用户名
     */
    public static final int TYPE_UPDATE_USERNAME_PASSWORD = 9;
    /**
     * 绑定手机号
     */
    public static final int TYPE_BIND_PHONE = 12;

    public DataObjectEvent(int status, String msg, int type) {
        this.status = status;
        this.msg = msg;
        this.type = type;
    }
}
