/*
 * Shows each SettingItem as a row with a title, a current-value label and a description. It reuses
 * recycled rows through a ViewHolder kept in the row's tag.
 */
package app.dupes.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltetia.ragib.duplicatefilescleaner.R;

import java.util.List;

public class SettingNodeAdapter extends ArrayAdapter<SettingItem> {

    /**
     * Caches the three text views of one row, so recycled rows skip the findViewById lookups.
     */
    final class ViewHolder {
        public TextView titleView; // id.setting_title
        public TextView valueView; // id.setting_value
        public TextView descriptionView; //id.setting_description

        public ViewHolder() {
        }
    }

    public SettingNodeAdapter(Context context, int i, List<SettingItem> list) {
        super(context, i, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        View view2;
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // holder is stored as the tag; a recycled row reuses the holder from its tag.
        if (view == null) {
            view2 = LayoutInflater.from(getContext()).inflate(R.layout.setting_node_layout, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView) view2.findViewById(R.id.setting_title);
            viewHolder.valueView = (TextView) view2.findViewById(R.id.setting_value);
            viewHolder.descriptionView = (TextView) view2.findViewById(R.id.setting_description);
            view2.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
            view2 = view;
        }
        // Text is rebound on every call because a recycled row may still show another item's
        // values.
        SettingItem item = getItem(i);
        viewHolder.titleView.setText(item.title);
        viewHolder.valueView.setText(item.label);
        viewHolder.descriptionView.setText(item.description);
        return view2;
    }
}
