/*
 * Runs when the keep-first removal is confirmed: it inflates the remover layout, passes its
 * status, progress and count views and the finish button to a KeepFirstDeleteTask started on a new
 * thread, sets fields on builder.a_4 with z as the inflated view, and stores the result of
 * builder.b() in a one-element holder.
 */
package app.dupes.ui;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltetia.ragib.duplicatefilescleaner.R;

import a.b.e.a.l;

public class KeepFirstDialogListener
        implements DialogInterface.OnClickListener {

    public KeepFirstDialogListener(MenuItemClickListener menuItemClickListener) {
        this.owner = menuItemClickListener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // One-element holder so FinishAfterDismissListener, created before builder.b() runs, can
        // reach the object stored there later.
        final l[] dialogHolder = new l[1];

        l.a_2 builder = new l.a_2(this.owner.owner.activity);
        LayoutInflater layoutInflater = this.owner.owner.activity.getLayoutInflater();

        View dialogView = layoutInflater.inflate(R.layout.duplicate_remover_dlg_layout, null);
        ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.progress);
        TextView fileName = (TextView) dialogView.findViewById(R.id.file_name);
        TextView progressCount = (TextView) dialogView.findViewById(R.id.progress_count);
        TextView finishBtn = (TextView) dialogView.findViewById(R.id.finish_btn);

        finishBtn.setOnClickListener(new FinishAfterDismissListener(this, dialogHolder));

        builder.a_4.z = dialogView;
        builder.a_4.y = 0;
        builder.a_4.E = false;

        KeepFirstDeleteTask keepFirstDeleteTask = new KeepFirstDeleteTask(this, fileName, progressBar, progressCount, finishBtn);

        // The task starts before builder.b() is called; its view changes are queued through
        // runOnUiThread and apply to the views inflated above.
        new Thread(keepFirstDeleteTask).start();

        builder.a_4.r = false;
        dialogHolder[0] = builder.b();
    }

    public final MenuItemClickListener owner;

}
