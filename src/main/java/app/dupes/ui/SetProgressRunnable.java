/*
 * Applies progress[0] to the DuplicateRemovalWorker's bar; the array is read at run time, so the
 * latest stored value is shown.
 */
package app.dupes.ui;

public class SetProgressRunnable implements Runnable
{
    public final DuplicateRemovalWorker owner;
    public final int[] progress;

    public SetProgressRunnable(DuplicateRemovalWorker owner, int[] progress)
    {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run()
    {
        owner.progressBar.setProgress(progress[0]);
    }
}
