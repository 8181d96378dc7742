/*
 * Runs on the UI thread to set the keep-last task's progress maximum from the one-element total
 * computed before the loop.
 */
package app.dupes.ui;

public class MaxProgressUpdate
        implements Runnable {

    public MaxProgressUpdate(KeepLastDeleteTask keepLastDeleteTask, int[] maxHolder) {
        this.owner = keepLastDeleteTask;
        this.maxHolder = maxHolder;
    }

    public void run() {
        this.owner.progressBar.setMax(this.maxHolder[0]);
    }

    public final KeepLastDeleteTask owner;
    public final int[] maxHolder;
}
