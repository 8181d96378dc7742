/*
 * Click handler that asks for confirmation before ExceptionConfirmListener starts the scan.
 */
package app.dupes.ui;

import android.view.View;

import com.zaltetia.ragib.duplicatefilescleaner.ExceptionChooserActivity;
import com.zaltetia.ragib.duplicatefilescleaner.R;

import a.b.e.a.l;

public class ExceptionWarningClickListener implements View.OnClickListener
{
    public final ExceptionChooserActivity activity;

    @Override
    public void onClick(View view)
    {
        // The one-slot array reaches ExceptionConfirmListener before its value exists; it is
        // filled from builder.b() afterwards, and the listener reads it only when clicked.
        final l[] dialogs = new l[1];
        l.a_2 builder = new l.a_2(activity);
        builder.a(R.string.can_confirmation_warning_str);
        builder.b(R.string.yes_continue_str, new ExceptionConfirmListener(this, dialogs));
        builder.a(R.string.no_str, null);
        // not cancelable
        builder.a_4.r = false;
        dialogs[0] = builder.b();
    }

    public ExceptionWarningClickListener(ExceptionChooserActivity activity)
    {
        this.activity = activity;
    }
}
