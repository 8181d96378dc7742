package app.dupes.ui;

public class MaxProgressUpdate
        implements Runnable {

    public MaxProgressUpdate(KeepFirstDeleteTask keepFirstDeleteTask, int[] paramArrayOfInt) {
        this.owner = keepFirstDeleteTask;
        this.maxHolder = paramArrayOfInt;
    }

    public void run() {
        // Sets the bar range to the deletion total, so the last progress step fills it.
        this.owner.progressBar.setMax(this.maxHolder[0]);
    }

    public final KeepFirstDeleteTask owner;
    public final int[] maxHolder;
}
