/*
 * First UI-thread update of the external-storage task; it sets the status view to the localized
 * preparing text before any file is handled.
 */
package app.dupes.ui;

import com.zaltetia.ragib.duplicatefilescleaner.R;

public class ExternalPreparingUpdate implements Runnable {

    public ExternalPreparingUpdate(ExternalStorageDeleteTask externalStorageDeleteTask) {
        this.owner = externalStorageDeleteTask;
    }

    public void run() {
        this.owner.statusView.setText(R.string.preparing_str);
    }

    public final ExternalStorageDeleteTask owner;
}
