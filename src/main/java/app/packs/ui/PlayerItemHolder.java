/*
 * Binds a RenderPlayerItem to the SelectablePackAdapter that owns it.
 */
package app.packs.ui;

import androidx.recyclerview.widget.z1_2;

import app.callbacks2.DispatchLambda;

import com.calnebex.zenrotro.components.RenderPlayerItem;


public final class PlayerItemHolder extends z1_2 {
    public final SelectablePackAdapter adapter;
    public final RenderPlayerItem item;

    public PlayerItemHolder(SelectablePackAdapter playerState, RenderPlayerItem item) {
        super(item);
        this.adapter = playerState;
        this.item = item;
        // Deletion on the item is routed back to the adapter through a SelectionCallback.
        item.setOnDeleteFileCallback(new SelectionCallback(playerState, 1));
        // Adds a listener to the item's checkable state that receives both this holder and the
        // adapter, so it can act on either one.
        item.getCheckableState().callbacks.add(new DispatchLambda(22, this, playerState));
    }
}
