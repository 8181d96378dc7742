/*
 * When the removal is confirmed, builds a non-cancelable progress dialog from an inflated layout
 * and starts a DuplicateRemovalWorker thread to fill it in. The finish button gets a listener that
 * closes the dialog once it exists.
 */
package app.dupes.ui;

import android.content.DialogInterface;
import android.support.v7.app.AlertController;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltetia.ragib.duplicatefilescleaner.R;

import a.b.e.a.l;

public class RemovalDialogClickListener implements DialogInterface.OnClickListener {
    public final MenuItemClickListener owner;

    public RemovalDialogClickListener(MenuItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // A one-element array lets CloseResultListener reach the dialog, which is only created at
        // the end of this method.
        l[] dialogs = new l[1];
        l.a_2 builder = new l.a_2(this.owner.owner.activity);
        View view = this.owner.owner.activity.getLayoutInflater().inflate(R.layout.duplicate_remover_dlg_layout, null);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);
        TextView fileNameView = (TextView) view.findViewById(R.id.file_name);
        TextView progressCountView = (TextView) view.findViewById(R.id.progress_count);
        TextView finishButton = (TextView) view.findViewById(R.id.finish_btn);
        finishButton.setOnClickListener(new CloseResultListener(this, dialogs));
        AlertController.a_2 params = builder.a_4;
        params.z = view;
        params.y = 0;
        params.E = false;
        // The worker starts before the dialog is built. Its updates are posted to the UI thread,
        // which is busy running this handler, so they run only after dialogs[0] is set.
        new Thread(new DuplicateRemovalWorker(this, fileNameView, progressBar, progressCountView, finishButton)).start();
        builder.a_4.r = false;
        dialogs[0] = builder.b();
    }
}
