/*
 * Runs when the external-storage removal is confirmed: it inflates the remover layout, gives its
 * status, progress and count views and the finish button to an ExternalStorageDeleteTask, and
 * starts that task on a new thread. Fields on builder.a_4 are set, z to the inflated view, and the
 * result of builder.b() goes into a one-element holder.
 */
package app.dupes.ui;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltetia.ragib.duplicatefilescleaner.R;

import a.b.e.a.l;

public class ExternalDeleteDialogListener
        implements DialogInterface.OnClickListener {

    public ExternalDeleteDialogListener(MenuItemClickListener menuItemClickListener) {
        this.owner = menuItemClickListener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // One-element holder so the finish listener, created before builder.b() runs, can reach
        // the object stored there later.
        final l[] dialogHolder = new l[1];

        l.a_2 builder = new l.a_2(this.owner.owner.activity);
        LayoutInflater layoutInflater = this.owner.owner.activity.getLayoutInflater();

        View dialogView = layoutInflater.inflate(R.layout.duplicate_remover_dlg_layout, null);
        ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.progress);
        TextView fileName = (TextView) dialogView.findViewById(R.id.file_name);
        TextView progressCount = (TextView) dialogView.findViewById(R.id.progress_count);
        TextView finishBtn = (TextView) dialogView.findViewById(R.id.finish_btn);

        finishBtn.setOnClickListener(new ExternalDoneClickListener(this, dialogHolder));

        builder.a_4.z = dialogView;
        builder.a_4.y = 0;
        builder.a_4.E = false;

        ExternalStorageDeleteTask extDeleteTask = new ExternalStorageDeleteTask(this, fileName, progressBar, progressCount, finishBtn);

        // The work runs off the UI thread; the task sends every view change back through
        // runOnUiThread, so the task can start before builder.b() is called.
        new Thread(extDeleteTask).start();

        builder.a_4.r = false;
        dialogHolder[0] = builder.b();
    }

    public final MenuItemClickListener owner;

}
