/*
 * Posted by the external-storage task to put its progress bar into indeterminate mode, since that
 * task tracks no total.
 */
package app.dupes.ui;

public class IndeterminateUpdate
        implements Runnable {

    public IndeterminateUpdate(ExternalStorageDeleteTask externalStorageDeleteTask) {
        this.owner = externalStorageDeleteTask;
    }

    public void run() {
        this.owner.progressBar.setIndeterminate(true);
    }

    public final ExternalStorageDeleteTask owner;
}
