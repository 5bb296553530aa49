package unnamed

import com.garrilix.common.network.RequestManagerFailKT

/** A request's answer as two functions: the bean on success, the error on failure. */
class ApiCallback<T>(private val success: (T?) -> Unit, private val fail: (RequestManagerFailKT.Error) -> Unit) : ResultCallback<T?> {
    override fun onSuccess(result: T?, status: Int) = success(result)

    override fun onError(msg: String?, status: Int) = fail(RequestManagerFailKT.Error(status, msg))
}
