package com.garrilix.common.network

import unnamed.ResultCallback

/** A request's answer as two functions: the data on success, the error on failure. */
class RequestManagerFailKT(private val success: (Any?) -> Unit, private val fail: (Error) -> Unit) : ResultCallback<Any?> {

    /** Why a request failed. */
    class Error(val errCode: Int, val errMsg: String?)

    override fun onSuccess(result: Any?, status: Int) = success(result)

    override fun onError(msg: String?, status: Int) = fail(Error(status, msg))
}
