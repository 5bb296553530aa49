/* Part of the stand-in for hjq TitleBar (com.hjq.bar), which no registry serves: what a tap on the bar's left, title or right view tells. */
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {
    void onLeftClick(View view);

    void onTitleClick(View view);

    void onRightClick(View view);
}
