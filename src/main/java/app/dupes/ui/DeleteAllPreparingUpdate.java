package app.dupes.ui;

import com.zaltetia.ragib.duplicatefilescleaner.R;

/**
 * First update the task posts, shown while the total is still being computed.
 */
public class DeleteAllPreparingUpdate
        implements Runnable {

    public DeleteAllPreparingUpdate(KeepFirstDeleteTask keepFirstDeleteTask) {
        this.owner = keepFirstDeleteTask;
    }

    public void run() {
        this.owner.statusView.setText(R.string.preparing_str);
    }

    public final KeepFirstDeleteTask owner;
}
