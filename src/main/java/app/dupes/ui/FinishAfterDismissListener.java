/*
 * When the finish button is clicked, it empties and nulls the shared duplicate-group list,
 * dismisses the dialog in dialogs[0], and finishes the activity. Any later reader of
 * ScanState.duplicateGroups must handle null.
 */
package app.dupes.ui;

import android.view.View;

import a.b.e.a.l;

public class FinishAfterDismissListener implements View.OnClickListener {
    public final KeepFirstDialogListener owner;
    public final l[] dialogs;

    public FinishAfterDismissListener(KeepFirstDialogListener owner, l[] dialogs) {
        this.owner = owner;
        this.dialogs = dialogs;
    }

    @Override
    public void onClick(View view) {
        ScanState.duplicateGroups.clear();
        ScanState.duplicateGroups = null;
        this.dialogs[0].dismiss();
        this.owner.owner.owner.activity.finish();
    }
}
