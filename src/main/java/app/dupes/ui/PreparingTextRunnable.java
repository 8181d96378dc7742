/*
 * Posted by DeleteWorker as its first UI step, it puts the preparing string in the file-name view
 * before counting starts.
 */
package app.dupes.ui;

import com.zaltetia.ragib.duplicatefilescleaner.R;

public class PreparingTextRunnable implements Runnable
{
    public final DeleteWorker holder;
    public PreparingTextRunnable(DeleteWorker holder)
    {
        this.holder = holder;
    }
    @Override
    public void run()
    {
        holder.fileNameView.setText(holder.owner.activity.owner.activity.getString(R.string.preparing_str));
    }
}
