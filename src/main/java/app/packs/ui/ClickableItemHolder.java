/*
 * Holds a PackStatusView and a mutable position for the item it currently shows.
 */
package app.packs.ui;

import androidx.recyclerview.widget.z1_2;

import app.callbacks2.PackStatusView;

import app.ui.ActionClickListener;

public final class ClickableItemHolder extends z1_2 {
    public final PackStatusView statusView;
    public int position;

    public ClickableItemHolder(PackStatusView clickableView) {
        super(clickableView);
        this.statusView = clickableView;
        // The listener gets this holder itself, so whatever it runs can read the current position
        // field.
        clickableView.setOnClickListener(new ActionClickListener(this, 13));
    }
}
