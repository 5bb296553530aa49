/*
 * Packages one click on an add-life dialog so the shared around advice can run it later; run
 * unpacks the saved state and calls AddLifeDialogFragment.handleClick.
 */
package com.garrilix.answerqy.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class AddLifeDialogClickCall extends AroundClosure {
    public AddLifeDialogClickCall(Object[] clsState) {
        super(clsState);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // The casts rely on the array order fixed by the creator: fragment, clicked view, join
        // point. The handler returns nothing, so run returns null.
        AddLifeDialogFragment.handleClick(
                (AddLifeDialogFragment) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
