/*
 * Click handler that launches the system directory-tree picker on behalf of
 * ExceptionChooserActivity.
 */
package app.dupes.ui;

import android.content.Intent;
import android.view.View;

import com.zaltetia.ragib.duplicatefilescleaner.ExceptionChooserActivity;

public class OpenTreeClickListener implements View.OnClickListener
{
    public final ExceptionChooserActivity activity;
    public OpenTreeClickListener(ExceptionChooserActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // setFlags replaces any earlier flags; the picked tree returns to the activity's
        // onActivityResult under request code 103.
        intent.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

        activity.startActivityForResult(intent, 103);
    }
}
