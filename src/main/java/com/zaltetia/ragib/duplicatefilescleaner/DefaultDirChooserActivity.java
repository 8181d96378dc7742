package com.zaltetia.ragib.duplicatefilescleaner;

import a.b.e.a.m;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.dupes.ui.FileHelper;
import app.dupes.ui.ChooserData;
import app.dupes.ui.DirectoryAdapter;
import app.dupes.ui.OpenTreeListener;
import app.dupes.ui.SaveResultsListener;
import app.dupes.ui.ScanState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick folders for the ChooserData in the "passed_data" extra; the title depends on
 * its kind.
 */
public class DefaultDirChooserActivity extends m
{
    private TextView titleView;
    private ImageButton addDirButton;
    private ImageButton saveDataButton;
    private ListView dirListView;
    private DirectoryAdapter adapter;
    private ChooserData passedData;

    // Drops every folder that lies inside another chosen folder and returns the URIs of the rest.
    private List<String> getTopLevelPaths(DirectoryAdapter adapter)
    {
        List<a.b.d.e.a_2> tmp = new ArrayList<>(0);
        List<String> ret = new ArrayList<>(0);
        int size=adapter.getCount();
        int i,j;
        for(i=0;i<size;i++)
            tmp.add(adapter.getItem(i));
        // Compares each pair once. When one path equals the other or lies inside it (a prefix up to
        // a separator), the longer entry is set to null and skipped from then on. For example, "/x"
        // and "/x/y" leave only "/x", while "/x" and "/x2" both stay. The
        // outer loop stops at size-1 because the last entry has no later partner.
        for(i=0;i<size-1;i++)
        {
            if(tmp.get(i)==null)
                continue;
            String s=FileHelper.getPath(tmp.get(i),this)+File.separator;
            for(j=i+1;j<size;j++)
            {
                if(tmp.get(j)==null)
                    continue;
                String t=FileHelper.getPath(tmp.get(j),this)+File.separator;
                if(s.startsWith(t)||t.startsWith(s))
                {
                    // If i is the longer one it is dropped, and the inner loop stops because its
                    // string no longer matters. Otherwise j is dropped and scanning goes on. Equal
                    // paths drop j, so one copy stays.
                    if(s.length()>t.length()) {
                        tmp.set(i,null);
                        break;
                    } else
                        tmp.set(j,null);
                }
            }
        }
        for(i=0;i<size;i++)
        {
            if(tmp.get(i)!=null)
                ret.add(((a.b.d.e.m)tmp.get(i)).b.toString());
        }
        return ret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 103 are handled; every other result is ignored.
        if (requestCode == 103 && resultCode == RESULT_OK)
        {
            Uri treeUri = data.getData();
            // The persisted read and write grant keeps access to the picked tree after the app
            // restarts.
            getContentResolver().takePersistableUriPermission(treeUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            a.b.d.e.a_2 dir= a.b.d.e.a_2.a(this,treeUri);
            String message;
            // A folder is added only if its string names an existing File and no listed folder has
            // the exact same string. Any other case ends in a toast.
            if (new File(FileHelper.getPath(dir,this)).exists()) {
                boolean folderAlreadyAdded=false;
                int size=adapter.getCount();
                String t=FileHelper.getPath(dir,this);
                for(int i=0;i<size;i++) {
                    if (t.equals(FileHelper.getPath(adapter.getItem(i),this))) {
                        folderAlreadyAdded=true;
                        break;
                    }
                }
                if(!folderAlreadyAdded)
                {
                    adapter.add(dir);
                    // Returning here skips the toast, so a successful add is silent.
                    return;
                }
                message = getString(R.string.folder_already_added_toast);
            } else {
                message = getString(R.string.directory_not_valid_str);
            }
            Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(ScanState.viewMode==0||ScanState.viewMode!=1)
            setTheme(R.style.AppThemeNoActionBar);
        else
            setTheme(R.style.DarkAppThemeNoActionBar);
        setContentView(R.layout.activity_default_dir_chooser);
        passedData = (ChooserData) getIntent().getSerializableExtra("passed_data");
        titleView = findViewById(R.id.title);
        addDirButton = findViewById(R.id.add_dir);
        saveDataButton = findViewById(R.id.save_data);
        dirListView = findViewById(R.id.dir_list);
        // Kinds other than 10 and 20 leave the title as the layout sets it.
        switch(passedData.mode){
            case 10:titleView.setText(getString(R.string.choose_init_scan_dirs_str));break;
            case 20:titleView.setText(getString(R.string.choose_init_exception_dirs_str));break;
        }
        addDirButton.setOnClickListener(new OpenTreeListener(this));
        saveDataButton.setOnClickListener(new SaveResultsListener(this));
        List<a.b.d.e.a_2> d=new ArrayList<>(0);
        List<String> data=passedData.paths;
        for (int i=0;i<data.size();i++) {
            a.b.d.e.a_2 dir=a.b.d.e.a_2.a(this,Uri.parse(data.get(i)));
            // Saved entries that fail the b() check are left out of the list.
            if(dir.b())
                d.add(dir);
        }
        // The adapter is assigned here, and onActivityResult and getTopLevelPaths rely on it.
        dirListView.setAdapter(adapter=new DirectoryAdapter(this,R.layout.directory_node,d));
    }

    public static DirectoryAdapter getAdapter(DefaultDirChooserActivity activity)
    {
        return activity.adapter;
    }

    public static ChooserData getPassedData(DefaultDirChooserActivity activity)
    {
        return activity.passedData;
    }

    public static List<String> collectTopLevelPaths(DefaultDirChooserActivity activity, DirectoryAdapter adapter)
    {
        return activity.getTopLevelPaths(adapter);
    }
}
