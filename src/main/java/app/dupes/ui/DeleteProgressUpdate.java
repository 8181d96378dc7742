package app.dupes.ui;

public class DeleteProgressUpdate
        implements Runnable {

    public DeleteProgressUpdate(DuplicateDeleteTask duplicateDeleteTask, int[] paramArrayOfInt) {
        this.owner = duplicateDeleteTask;
        this.progress = paramArrayOfInt;
    }

    /**
     * Reads the count that the earlier status update has already raised.
     */
    public void run() {
        owner.progressBar.setProgress(this.progress[0]);
    }

    public final DuplicateDeleteTask owner;
    public final int[]  progress;
}
