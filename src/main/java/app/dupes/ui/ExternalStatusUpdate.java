/*
 * Posted by the external-storage task for each chosen file; it shows the localized deleting label
 * and the file name, and unlike the keep-first update it moves no counter.
 */
package app.dupes.ui;

import com.zaltetia.ragib.duplicatefilescleaner.R;

public class ExternalStatusUpdate
        implements Runnable {

    public ExternalStatusUpdate(ExternalStorageDeleteTask externalStorageDeleteTask, String fileName) {
        this.owner     = externalStorageDeleteTask;
        this.fileName  = fileName;
    }

    public void run() {
        this.owner.statusView.setText(this.owner.owner.owner.owner.activity.getString(R.string.deleting_str) + ": " + this.fileName);
    }

    public final ExternalStorageDeleteTask owner;
    public final String fileName;
}
