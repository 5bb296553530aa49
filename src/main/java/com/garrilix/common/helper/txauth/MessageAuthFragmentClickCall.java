/*
 * Closure that carries one click on the authentication screen to the around advice; run unpacks
 * the state and calls MessageAuthFragment.handleClick.
 */
package com.garrilix.common.helper.txauth;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class MessageAuthFragmentClickCall extends AroundClosure {
    public MessageAuthFragmentClickCall(Object[] clsState) {
        super(clsState);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // The casts follow the array built in MessageAuthFragment.onClick: fragment, view, join
        // point. Null is returned because the handler is void.
        MessageAuthFragment.handleClick(
                (MessageAuthFragment) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
