/*
 * Posted to the UI thread to show the "preparing" text in the delete task's status view.
 */
package app.dupes.ui;

import com.zaltetia.ragib.duplicatefilescleaner.R;

public class PreparingTextUpdater implements Runnable {
    public final KeepFirstDeleteTask owner;

    public PreparingTextUpdater(KeepFirstDeleteTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.statusView.setText(R.string.preparing_str);
    }
}
