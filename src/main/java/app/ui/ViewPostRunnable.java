/*
 * Two-step update of a PackDetailFragment's action button: index 0 posts an index-1 copy to the
 * button's message queue, and index 1 calls updateButtonState.
 */
package app.ui;

public final class ViewPostRunnable implements Runnable {
    public static final int CASE_0_POST = 0;
    public static final int CASE_1_UPDATE = 1;

    public final int caseIndex;
    public final PackDetailFragment owner;

    public ViewPostRunnable(PackDetailFragment owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (caseIndex) {
            case CASE_0_POST:
                // Posting through the button delays the update until the UI thread handles it.
                // getActionButton must not return null at this point.
                owner.getActionButton().post(new ViewPostRunnable(owner, CASE_1_UPDATE));
                return;

            default:
                owner.updateButtonState();
                return;
        }
    }
}
