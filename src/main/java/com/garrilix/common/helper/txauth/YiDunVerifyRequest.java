/*
 * Runs a two-step server verification through NetworkClient, with both steps carrying the current
 * UserSession token. startVerify begins it and submitVerify posts the closureValue and validate
 * strings that were obtained afterwards. Every result, success or failure, is logged and forwarded
 * to the single ResultCallback passed to the constructor.
 */
package com.garrilix.common.helper.txauth;

import com.garrilix.common.network.NetworkClient;

import unnamed.AdLogger;
import unnamed.ResultCallback;
import unnamed.UserSession;

public class YiDunVerifyRequest implements NetworkClient.Callback<Object> {
    private NetworkClient network;
    private ResultCallback<Object> callback;

    public YiDunVerifyRequest(ResultCallback<Object> callback) {
        this.callback = callback;
        network = new NetworkClient();
    }

    public void startVerify() {
        if (network != null) {
            // The token is read at call time, so a session that changes between the two steps
            // sends different tokens.
            network.startVerify(UserSession.getInstance().getToken(),this);
        }
    }

    public void submitVerify(String closureValue, String validate) {
        if (network != null) {
            network.verifyYidun(UserSession.getInstance().getToken(), closureValue, validate,this);
        }
    }

    @Override
    public void onSuccess(Object resData, int requestId, String version) {
        AdLogger.d("YiDunVerify Model", " status = " + requestId);
        if(callback != null) {
            // Unlike SmsCodeCallback, the second argument here is the network requestId, not an
            // action code.
            callback.onSuccess(resData, requestId);
        }
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        AdLogger.d("YiDunVerifyModel", "onFailed serverError = " + serverError + " errCode = " + errCode
                + " errMsg = " + errMsg);
        if (callback != null) {
            // The server errCode is forwarded as the second argument, and serverError is only
            // logged.
            callback.onError(errMsg, errCode);
        }
    }
}
