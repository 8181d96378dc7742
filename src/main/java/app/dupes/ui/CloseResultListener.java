/*
 * On click, drops the shared duplicate-group list, dismisses dialogs[0] and finishes the activity
 * reached through the owner chain.
 */
package app.dupes.ui;

import android.view.View;

import a.b.e.a.l;

public class CloseResultListener implements View.OnClickListener
{
    public final RemovalDialogClickListener owner;
    public final l[] dialogs;

    public CloseResultListener(RemovalDialogClickListener owner, l[] dialogs)
    {
        this.owner = owner;
        this.dialogs = dialogs;
    }

    @Override
    public void onClick(View view)
    {
        // clear() must run before the null assignment, and later readers of
        // ScanState.duplicateGroups find null.
        ScanState.duplicateGroups.clear();
        ScanState.duplicateGroups = null;
        dialogs[0].dismiss();
        owner.owner.owner.activity.finish();
    }
}
