/* Part of the stand-in for GuideView (com.binioter.guideview), which no registry serves: a view shown beside the highlighted target. */
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    int ANCHOR_LEFT = 1;
    int ANCHOR_RIGHT = 2;
    int ANCHOR_BOTTOM = 3;
    int ANCHOR_TOP = 4;
    int ANCHOR_OVER = 5;

    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    /** Which side of the target the view goes: one of the ANCHOR_ values. */
    int getAnchor();

    /** How the view lines up with the target along that side: one of the FIT_ values. */
    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
