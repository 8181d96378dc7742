/*
 * Sets the progress bar maximum of a DuplicateRemovalWorker from maxValue[0], read when run on the
 * UI thread, not when posted.
 */
package app.dupes.ui;

public class SetMaxProgressRunnable implements Runnable
{
    public final DuplicateRemovalWorker owner;
    public final int[] maxValue;

    public SetMaxProgressRunnable(DuplicateRemovalWorker owner, int[] maxValue)
    {
        this.owner = owner;
        this.maxValue = maxValue;
    }

    @Override
    public void run()
    {
        owner.progressBar.setMax(maxValue[0]);
    }
}
