/*
 * Issues SMS-authentication requests through NetworkClient and acts as their callback. Each
 * request method stores an action code before calling the network, and the result handlers use
 * that code to choose what to notify. The presenter constructor routes code 212 to the SMS-code
 * callbacks and code 213 to the auth callbacks. The ResultCallback constructor forwards every
 * outcome along with the action code.
 */
package com.garrilix.common.helper.txauth;

import com.garrilix.common.network.NetworkClient;

import unnamed.ResultCallback;

public class SmsCodeCallback implements NetworkClient.Callback<Object> {

    /**
     * Holds the code of the most recently started request, so a reply is routed by whichever
     * request was started last, not by the one that produced it.
     */
    private int action = 0;
    private MessageAuthPresenter presenter;
    private NetworkClient network;
    private ResultCallback callback;
    public SmsCodeCallback(ResultCallback callback) {
        this.callback = callback;
        network = new NetworkClient();
    }

    public SmsCodeCallback(MessageAuthPresenter presenter) {
        this.presenter = presenter;
        network =new NetworkClient();
    }


    public void requestAuth(String phone, String code, String name) {
        // Set before the network call so the code is already in place if the reply arrives
        // synchronously.
        action = 211;
        if (network != null) {
            network.auth(phone, code, name,this);
        }
    }


    public void requestSmsCode(String token, String phone) {
        action = 212;

        if (network != null) {
            network.sendSmsCode(token, phone, this);
        }
    }


    public void verifySmsCode(String token, String phone, String code) {
        action = 213;

        if (network != null) {
            network.verifySms(token, phone, code, this);
        }

    }

    @Override
    public void onSuccess(Object resData, int requestId, String version) {
        if (presenter != null) {
            if (action == 212) {
                presenter.onSmsCodeSuccess();
            } else if (action == 213) {
                presenter.onAuthSuccess();
            }

        }
        if (callback != null) {
            callback.onSuccess(resData, action);
        }

    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (presenter != null) {
            if (action == 212) {
                presenter.onSmsCodeFailed(errMsg);
            } else if (action == 213) {
                presenter.onAuthFailed(errMsg);
            }
        }
        if (callback != null) {
            callback.onError(errMsg, action);
        }

    }
}
