/*
 * Dialog-button handler that releases the shared duplicate-group list, dismisses dialogs[0] and
 * finishes the result activity.
 */
package app.dupes.ui;

import android.content.DialogInterface;

import com.zaltetia.ragib.duplicatefilescleaner.DuplicateContentExtractorResultActivity;

import a.b.e.a.l;

public class ResultDismissListener implements DialogInterface.OnClickListener
{
    public final DuplicateContentExtractorResultActivity activity;
    public final l[] dialogs;

    public ResultDismissListener(DuplicateContentExtractorResultActivity activity, l dialogs[])
    {
        this.activity = activity;
        this.dialogs = dialogs;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        // clear() has to run before the null assignment; afterwards any reader of
        // ScanState.duplicateGroups gets null.
        ScanState.duplicateGroups.clear();
        ScanState.duplicateGroups = null;
        dialogs[0].dismiss();
        activity.finish();
    }
}
