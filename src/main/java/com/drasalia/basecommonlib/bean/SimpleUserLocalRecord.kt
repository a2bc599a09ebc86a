/*
 * Serializable record of a locally stored user login: username, password, channel, token, last
 * landing time, expiry, login status and type, and product id. Every property is a nullable
 * string, so the no-argument constructor leaves all of them null.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class SimpleUserLocalRecord : Serializable {
    var username: String? = null
    var password: String? = null
    var channel: String? = null
    var statistical: String? = null
    var token: String? = null
    var landingTime: String? = null//上次登录时间 --登录为空-获取最近一次登录时间
    var expires: String? = null
    /**
     * 本地记录新增登录状态参数
     * "1" 登录 “0”注销
     */
    var loginStatus: String? = null
    var loginType: String? = null //"0"账号 （游客）

    var productId: String? = null

    constructor()
    /**
     * Fills only the first seven properties; loginStatus, loginType and productId keep their null
     * default and must be set afterwards if needed.
     */
    constructor(
        username: String?,
        password: String?,
        channel: String?,
        statistical: String?,
        token: String?,
        landingTime: String?,
        expires: String?
    ) {
        this.username = username
        this.password = password
        this.channel = channel
        this.statistical = statistical
        this.token = token
        this.landingTime = landingTime
        this.expires = expires
    }

    /**
     * Labels landingTime as firsttime and leaves out loginStatus, loginType and productId; a null
     * property prints as the text null.
     */
    override fun toString(): String {
        return "SimpleUserLocalRecord{" +
                "username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", channel='" + channel + '\'' +
                ", statistical='" + statistical + '\'' +
                ", token='" + token + '\'' +
                ", firsttime='" + landingTime + '\'' +
                ", expires='" + expires + '\'' +
                '}'
    }
}
