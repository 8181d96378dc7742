/*
 * Removes the one item bound at construction from a directory list adapter and redraws the list
 * when its view is clicked.
 */
package app.dupes.ui;

import android.view.View;

import a.b.d.e.a_2;

public class RemoveItemListener implements View.OnClickListener {

    public final DirectoryAdapter adapter;
    public final a_2 file;

    public RemoveItemListener (DirectoryAdapter adapter, a_2 file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick (View v) {
        adapter.remove (file);
        adapter.notifyDataSetChanged ();
    }
}
