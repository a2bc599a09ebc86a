/*
 * Base for repositories that wrap a suspending API call in a Flow run on Dispatchers.IO.
 */
package com.drasalia.basecommonlib.base

import com.drasalia.basecommonlib.network.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

abstract class BaseHttpFlowRepo {
    /**
     * The block runs again on each collection and emits its response's data() once.
     */
    protected suspend fun <T> flowWrapper(block: suspend () -> ApiResponse<T>?): Flow<T> = flow {
        emit(block()?.data() as T)
    }.flowOn(Dispatchers.IO)
}
