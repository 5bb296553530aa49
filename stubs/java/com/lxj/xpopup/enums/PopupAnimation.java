/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the popup animations the app names. */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter,
    TranslateFromBottom
}
