package com.common.withdraw.bean

/** The server's answer to a failed captcha: whether the user is out of tries, and what to tell them. */
class YiDunVerifyErrorBean {
    data class Result(val captcha_verify_out: Boolean? = null, val captcha_verify_out_text: String? = null)
}
