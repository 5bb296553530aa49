package com.garrilix.common.bean

/** The WeChat account bound to the user. */
data class WechatBean(val nickname: String? = null, val openid: String? = null)
