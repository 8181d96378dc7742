/*
 * Runs on the UI thread for the keep-last task and sets its progress bar to the current value of
 * the shared processed counter.
 */
package app.dupes.ui;

public class KeepLastProgressUpdate
        implements Runnable {

    public KeepLastProgressUpdate(KeepLastDeleteTask keepLastDeleteTask, int[] progress) {
        this.owner = keepLastDeleteTask;
        this.progress = progress;
    }

    public void run() {
        this.owner.progressBar.setProgress(this.progress[0]);
    }


    public final KeepLastDeleteTask owner;
    public final int[] progress;
}
