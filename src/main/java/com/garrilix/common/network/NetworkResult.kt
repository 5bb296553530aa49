package com.garrilix.common.network

/**
 * A request's state for the screen: loading, its data, no data, or the error the server gave.
 */
class NetworkResult<T>(val status: Status?, var data: T?, val message: String? = null) {
    companion object {
        fun <T> loading(): NetworkResult<T> = NetworkResult(Status.LOADING, null)

        fun <T> success(data: T?): NetworkResult<T> =
            NetworkResult(if (data == null || data is Collection<*> && data.isEmpty()) Status.EMPTY else Status.SUCCESS, data)

        fun <T> error(message: String?): NetworkResult<T> = NetworkResult(Status.ERROR, null, message)
    }
}
