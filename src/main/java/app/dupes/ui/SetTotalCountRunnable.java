package app.dupes.ui;

/**
 * Reads the array when it runs, so the max shown is the value at that moment, not when it was
 * posted.
 */
public class SetTotalCountRunnable implements Runnable
{
    public final DeleteWorker owner;
    public final int[] totalCount;

    public SetTotalCountRunnable(DeleteWorker owner, int[] totalCount)
    {
        this.owner = owner;
        this.totalCount = totalCount;
    }

    @Override
    public void run()
    {
        owner.progressBar.setMax(totalCount[0]);
    }
}
