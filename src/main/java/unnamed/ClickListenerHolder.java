package unnamed;

import android.view.View;

/**
 * A click listener a binding sets on a view; it hands the click back to the binding with the
 * number the binding gave that view.
 */
public final class ClickListenerHolder implements View.OnClickListener {
    private final Listener listener;
    private final int sourceId;

    public ClickListenerHolder(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.handleClick(sourceId, view);
    }

    public interface Listener {
        void handleClick(int sourceId, View view);
    }
}
