package com.garrilix.answerqy.viewmodel

import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkClient
import unnamed.ResultCallback
import java.lang.reflect.Type

/**
 * A request of the word games' view models: a request without data (type Any) succeeds with null,
 * a bean's answer is dropped when empty, and an error is shown as a toast.
 */
internal fun <T> gameRequest(path: String, params: Map<String, Any?>, type: Type, onSuccess: (T) -> Unit) =
    NetworkClient.request(path, params, type, object : ResultCallback<T?> {
        @Suppress("UNCHECKED_CAST")
        override fun onSuccess(result: T?, status: Int) {
            if (result != null || type == Any::class.java) onSuccess(result as T)
        }

        override fun onError(msg: String?, status: Int) = ToastHelper.showToast(msg)
    })
