package com.garrilix.common.network

/** Where a request stands. */
enum class Status {
    LOADING,
    SUCCESS,
    EMPTY,
    ERROR
}
