package com.zaldetec.kaifaban.guagua.activity.bt.bean

/**
 * One suggestion of the fuzzy app search.
 */
class FuzzySearchInfo
