/*
 * First UI-thread update of the keep-last task; it puts the localized preparing text in the status
 * view before any file is handled.
 */
package app.dupes.ui;

import com.zaltetia.ragib.duplicatefilescleaner.R;

public class KeepLastPreparingUpdate
        implements Runnable {

    public KeepLastPreparingUpdate(KeepLastDeleteTask keepLastDeleteTask) {
        this.owner = keepLastDeleteTask;
    }

    public void run() {
        this.owner.statusView.setText(R.string.preparing_str);
    }

    public final KeepLastDeleteTask owner;
}
