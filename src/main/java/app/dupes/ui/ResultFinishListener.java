/*
 * Click handler for the finish button of the removal view built by ShowRemoverDialogListener; it
 * frees ScanState.duplicateGroups, dismisses dialogs[0] and finishes the activity behind that
 * listener.
 */
package app.dupes.ui;

import android.view.View;

import a.b.e.a.l;

public class ResultFinishListener implements View.OnClickListener
{
    public final ShowRemoverDialogListener owner;
    public final l[] dialogs;

    public ResultFinishListener(ShowRemoverDialogListener owner, l[] dialogs)
    {
        this.owner = owner;
        this.dialogs = dialogs;
    }


    @Override
    public void onClick(View view)
    {
        ScanState.duplicateGroups.clear();
        ScanState.duplicateGroups = null;
        dialogs[0].dismiss();
        owner.activity.owner.activity.finish();
    }
}
