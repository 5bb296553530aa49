/*
 * Packages one click on the user-info dialog so the around advice can run it later; run unpacks
 * the saved state and forwards it to UserInfoDialog.handleClick.
 */
package com.garrilix.answerqy.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class UserInfoDialogClickCall extends AroundClosure {
    public UserInfoDialogClickCall(Object[] clsState) {
        super(clsState);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // The casts rely on the creator's array order: dialog, clicked view, join point. Null is
        // returned because the handler is void.
        UserInfoDialog.handleClick(
                (UserInfoDialog) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
