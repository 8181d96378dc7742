/*
 * Finish-button handler for the keep-last removal screen: it empties and nulls the shared
 * ScanState.duplicateGroups list, calls dismiss() on the object in the holder, and finishes the
 * result activity reached through the owner chain.
 */
package app.dupes.ui;

import android.view.View;

import a.b.e.a.l;

public class AllDoneClickListener
        implements View.OnClickListener {

    public AllDoneClickListener(KeepLastDialogListener keepLastDialogListener, l[] dialogHolder) {
        this.owner = keepLastDialogListener;
        this.dialogHolder = dialogHolder;
    }

    public void onClick(View view) {
        // The delete task loops over this same list, so this must only run once that loop has
        // ended; afterwards the field is null.
        ScanState.duplicateGroups.clear();
        ScanState.duplicateGroups = null;
        this.dialogHolder[0].dismiss();
        this.owner.owner.owner.activity.finish();
    }

    public final l[] dialogHolder;
    public final KeepLastDialogListener owner;
}
