/*
 * Sets the delete task's progress maximum from max[0], reading the value when run() executes
 * rather than when the runnable was built.
 */
package app.dupes.ui;

public class ProgressMaxUpdater implements Runnable {
    public final KeepFirstDeleteTask owner;
    public final int[] max;

    public ProgressMaxUpdater(KeepFirstDeleteTask owner, int[] max) {
        this.owner = owner;
        this.max = max;
    }

    @Override
    public void run() {
        this.owner.progressBar.setMax(this.max[0]);
    }
}
