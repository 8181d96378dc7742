package app.dupes.ui;

public class KeepFirstProgressUpdate
        implements Runnable {

    public KeepFirstProgressUpdate(KeepFirstDeleteTask keepFirstDeleteTask, int[] paramArrayOfInt) {
        this.owner = keepFirstDeleteTask;
        this.progress = paramArrayOfInt;
    }

    public void run() {
        // Reads the count the earlier status update has already raised.
        this.owner.progressBar.setProgress(this.progress[0]);
    }


    public final KeepFirstDeleteTask owner;
    public final int[] progress;
}
