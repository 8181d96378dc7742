/*
 * Runs on the UI thread for the keep-first task and sets its progress bar to the value in the
 * shared one-element counter.
 */
package app.dupes.ui;

public class DeleteProgressUpdate
        implements Runnable {

    public DeleteProgressUpdate(KeepFirstDeleteTask keepFirstDeleteTask, int[] progress) {
        this.owner = keepFirstDeleteTask;
        this.progress = progress;
    }

    public void run() {
        owner.progressBar.setProgress(this.progress[0]);
    }

    public final KeepFirstDeleteTask owner;
    public final int[]  progress;
}
