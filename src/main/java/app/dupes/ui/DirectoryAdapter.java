/*
 * List adapter that binds each a.b.d.e.a_2 item to a directory_node row with a folder icon, a
 * display name, a path from FileHelper.getPath and a remove button. Rows are recycled with a
 * holder kept in the view tag, so findViewById runs only when a new row is inflated.
 */
package app.dupes.ui;

import android.content.Context;
import android.provider.OpenableColumns;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltetia.ragib.duplicatefilescleaner.R;

import java.util.List;

public class DirectoryAdapter extends ArrayAdapter<a.b.d.e.a_2>
{
    private static class DirectoryHolder
    {
        public ImageView icon;
        public TextView name;
        public TextView path;
        public ImageView removeButton;
    }

    public DirectoryAdapter(@NonNull Context context, int layoutRes, List<a.b.d.e.a_2> list)
    {
        super(context, layoutRes, list);

    }

    @NonNull
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DirectoryHolder holder;
        if(view==null)
        {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.directory_node, parent, false);
            holder = new DirectoryHolder();
            holder.icon = view.findViewById(R.id.directory_chooser_dir_icon);
            holder.name = view.findViewById(R.id.directory_chooser_dir_name);
            holder.path = view.findViewById(R.id.directory_chooser_dir_actual_path);
            holder.removeButton = view.findViewById(R.id.directory_chooser_dir_remove_btn);
            view.setTag(holder);
        }
        else
        {
            holder = (DirectoryHolder)view.getTag();
        }

        a.b.d.e.a_2 dir = this.getItem(position);

        String path = FileHelper.getPath(dir, getContext());

        holder.icon.setImageResource(R.drawable.folder_icon);
        // The cast requires every item to be an a.b.d.e.m, or a ClassCastException is thrown; its
        // a_4 and b fields go to FileHelper.queryColumn for the DISPLAY_NAME column.
        holder.name.setText(FileHelper.queryColumn(((a.b.d.e.m)dir).a_4, ((a.b.d.e.m)dir).b, OpenableColumns.DISPLAY_NAME, null));
        holder.path.setText(path);
        // A new RemoveItemListener is set on each bind, so a recycled row's button always refers
        // to the item it currently shows.
        holder.removeButton.setOnClickListener(new RemoveItemListener(this, dir));

        return view;
    }
}
