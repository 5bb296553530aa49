/*
 * Closure that carries an activity's onCreate arguments to the around advice; run unpacks them and
 * calls MessageAuthActivity.onCreateAdvice.
 */
package com.garrilix.common.helper.txauth;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class MessageAuthActivityCreateCall extends AroundClosure {
    public MessageAuthActivityCreateCall(Object[] clsState) {
        super(clsState);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // The casts follow the array built in MessageAuthActivity.onCreate: activity, saved
        // bundle, join point. Null is returned because the advice method is void.
        MessageAuthActivity.onCreateAdvice(
                (MessageAuthActivity) closureState[0], (Bundle) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
