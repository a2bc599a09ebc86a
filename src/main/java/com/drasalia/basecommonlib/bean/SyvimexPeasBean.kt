package com.drasalia.basecommonlib.bean

/**
 * The peas reply and SyvimexPeas are the same bean.
 */
typealias SyvimexPeasBean = SyvimexPeas
