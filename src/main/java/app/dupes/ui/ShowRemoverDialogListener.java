/*
 * Dialog-button handler that builds the removal progress view from duplicate_remover_dlg_layout,
 * hands its views to a DeleteWorker on a new thread and wires the finish button to
 * ResultFinishListener. The worker touches the views only through runOnUiThread, so it may start
 * before dialog.b() is called.
 */
package app.dupes.ui;

import android.content.DialogInterface;
import android.support.v7.app.AlertController;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltetia.ragib.duplicatefilescleaner.R;

import a.b.e.a.l;

public class ShowRemoverDialogListener implements DialogInterface.OnClickListener
{
    public final MenuItemClickListener activity;

    public ShowRemoverDialogListener(MenuItemClickListener activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        // The one-slot array lets ResultFinishListener, made before dialog.b() returns, reach the
        // value stored into dialogs[0] at the end; it reads the slot only on click.
        final l[] dialogs = new l[1];
        l.a_2 dialog = new l.a_2(activity.owner.activity);
        LayoutInflater inflater = activity.owner.activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.duplicate_remover_dlg_layout, null);
        ProgressBar progressBar = view.findViewById(R.id.progress);
        TextView fileNameView = view.findViewById(R.id.file_name);
        TextView progressCountView = view.findViewById(R.id.progress_count);
        TextView finishButton = view.findViewById(R.id.finish_btn);
        finishButton.setOnClickListener(new ResultFinishListener(this, dialogs));

        // custom content view, no layout resource and no view spacing
        AlertController.a_2 params = dialog.a_4;
        params.z = view;
        params.y = 0;
        params.E = false;
        Thread working = new Thread(new DeleteWorker(this, fileNameView, progressBar, progressCountView, finishButton));
        working.start();

        // not cancelable
        dialog.a_4.r = false;

        dialogs[0] = dialog.b();
    }
}
