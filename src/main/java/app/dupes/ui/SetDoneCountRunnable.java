package app.dupes.ui;

/**
 * Reads the array when it runs, so the bar shows the value at that moment, not when it was posted.
 */
public class SetDoneCountRunnable implements Runnable
{
    public final DeleteWorker owner;
    public final int[] doneCount;

    public SetDoneCountRunnable(DeleteWorker owner, int[] doneCount)
    {
        this.owner = owner;
        this.doneCount = doneCount;
    }

    @Override
    public void run()
    {
        owner.progressBar.setProgress(doneCount[0]);
    }
}
