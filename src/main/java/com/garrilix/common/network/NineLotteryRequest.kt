package com.garrilix.common.network

import unnamed.WithdrawRequest

/** The nine-grid lottery's requests to the server. */
class NineLotteryRequest private constructor() {

    fun withdraw(withdrawId: String?, money: String, prepay: String, type: String, payType: String, callback: RequestManagerFailKT) =
        NetworkClient.request("nineWithdraw", WithdrawRequest.withdrawParams(withdrawId, money, prepay, type, payType), Any::class.java, callback)

    companion object {
        /** A request made for owner (a view model). */
        fun create(owner: Any): NineLotteryRequest = NineLotteryRequest()
    }
}
