package com.garrilix.common.bean

/*
 * The home screen's smaller results from the server.
 */

/** A withdrawal that went through: its money, and 2 for WeChat, else Alipay. */
class UserWithdrawResultBean(val money: String? = null, val txType: Int = 0)

/** A captcha the server accepted. */
class YiDunVerifyBean(val result: Boolean = true)

/** A captcha the server refused; isCaptchaVerifyOut when the user may not try again. */
class YiDunVerifyErrorBean(val isCaptchaVerifyOut: Boolean = false, val captchaVerifyOutText: String? = null)

/** Money and experience from the money tree or the shake. */
class RedPackageBean(private val red: String? = null, private val exp: Int? = null) {
    fun getRed(): String? = red

    fun getExp(): Int? = exp

    /** The classic game's question this packet was paid for. */
    var question_num: String? = null
}

/** Whether the exit dialog is to be shown (outres.is_show 1) and what it offers. */
class ExitAppBean(val outres: Outres? = null) {
    class Outres(val is_show: Int = 0, val title: String? = null, val show_type: Int = 1)
}

/** The 1000-yuan challenge's status after an answer: 2 still going, 5 ended. */
class AnswerNewQYResultBean(val bm_cg_status: Int? = null, val cg_num: Int? = null)

/** Whether the user is an RTA target, who is offered the Alipay withdrawal. */
class RtaIsTargetBean(val is_rta_target: Boolean? = null, val money: String? = null)

/** The money a sign-in or its withdrawal paid. */
class SignInResultBean(val money: String? = null)
