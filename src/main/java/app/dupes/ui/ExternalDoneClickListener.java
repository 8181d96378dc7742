/*
 * Finish-button handler for the external-storage removal screen: clears and nulls
 * ScanState.duplicateGroups, calls dismiss() on the object in the holder, and finishes the result
 * activity reached through the owner chain.
 */
package app.dupes.ui;

import android.view.View;

import a.b.e.a.l;

public class ExternalDoneClickListener implements View.OnClickListener {

    public ExternalDoneClickListener(ExternalDeleteDialogListener externalDeleteDialogListener, l[] dialogHolder) {
        this.owner = externalDeleteDialogListener;
        this.dialogHolder = dialogHolder;
    }

    public void onClick(View view) {
        ScanState.duplicateGroups.clear();
        ScanState.duplicateGroups = null;
        this.dialogHolder[0].dismiss();
        this.owner.owner.owner.activity.finish();
    }

    public final l[] dialogHolder;
    public final ExternalDeleteDialogListener owner;
}
