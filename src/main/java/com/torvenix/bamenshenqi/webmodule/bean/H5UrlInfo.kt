/*
 * Pairs a request-success flag with an optional url, which stays null unless the two-argument
 * constructor is used.
 */
package com.torvenix.bamenshenqi.webmodule.bean

class H5UrlInfo(var isRequestSuccess: Boolean) {
    var url: String? = null

    constructor(requestSuccess: Boolean, url: String?) : this(requestSuccess) {
        this.url = url
    }

}
