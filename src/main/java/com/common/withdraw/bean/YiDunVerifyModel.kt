package com.common.withdraw.bean

/** The server's check of a passed captcha. */
class YiDunVerifyModel {
    data class Result(val result: Boolean? = null)
}
