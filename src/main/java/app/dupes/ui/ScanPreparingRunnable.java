package app.dupes.ui;

import com.zaltetia.ragib.duplicatefilescleaner.R;

/**
 * Shows the preparing text for a DuplicateRemovalWorker; it must run on the UI thread.
 */
public class ScanPreparingRunnable implements Runnable
{
    public final DuplicateRemovalWorker holder;
    public ScanPreparingRunnable(DuplicateRemovalWorker holder)
    {
        this.holder = holder;
    }
    @Override
    public void run()
    {
        holder.fileNameView.setText(holder.dialogListener.owner.owner.activity.getString(R.string.preparing_str));
    }
}
