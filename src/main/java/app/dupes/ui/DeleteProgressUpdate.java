package app.dupes.ui;

public class DeleteProgressUpdate
        implements Runnable {

    public DeleteProgressUpdate(KeepFirstDeleteTask keepFirstDeleteTask, int[] paramArrayOfInt) {
        this.owner = keepFirstDeleteTask;
        this.progress = paramArrayOfInt;
    }

    /**
     * Reads the count that the earlier status update has already raised.
     */
    public void run() {
        owner.progressBar.setProgress(this.progress[0]);
    }

    public final KeepFirstDeleteTask owner;
    public final int[]  progress;
}
