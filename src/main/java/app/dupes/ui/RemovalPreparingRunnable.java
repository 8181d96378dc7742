/*
 * Counterpart of PreparingTextRunnable for DuplicateRemovalWorker, reaching the activity through
 * holder.dialogListener.owner.owner to show the preparing string.
 */
package app.dupes.ui;

import com.zaltetia.ragib.duplicatefilescleaner.R;

public class RemovalPreparingRunnable implements Runnable
{
    public final DuplicateRemovalWorker holder;
    public RemovalPreparingRunnable(DuplicateRemovalWorker holder)
    {
        this.holder = holder;
    }
    @Override
    public void run()
    {
        holder.fileNameView.setText(holder.dialogListener.owner.owner.activity.getString(R.string.preparing_str));
    }
}
