/*
 * Lets the user build the list of folders to leave out of a scan. onCreate fills a
 * DirectoryAdapter from the saved exception locations. The add button's listener leads to
 * onActivityResult, which adds a newly picked folder unless its path is missing or already listed.
 * The continue button's listener gets the sorted, de-nested paths through
 * collectSortedTopLevelPaths, and the storage choice passed in by the intent is kept for that
 * listener.
 */
package com.zaltetia.ragib.duplicatefilescleaner;

import a.b.e.a.m;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import app.dupes.ui.FileHelper;
import app.dupes.ui.ChooserData;
import app.dupes.ui.DirectoryAdapter;
import app.dupes.ui.ExceptionWarningClickListener;
import app.dupes.ui.OpenTreeClickListener;
import app.dupes.ui.ScanState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExceptionChooserActivity extends m {
    private ImageButton addIconButton;
    private Button continueButton;
    private ListView dirListView;
    private DirectoryAdapter adapter;
    private ChooserData storageData;

    /**
     * Sorts l in place between indices s and e inclusive with a Lomuto partition: the last element
     * is the pivot, strings that compare less or equal are swapped to the front, and the pivot
     * then moves to index i. For ["c","a","b"], pivot "b" moves "a" to the front, giving
     * ["a","c","b"] with i=1, and the final swap gives ["a","b","c"].
     */
    private void quickSort(List<String> l, int s, int e)
    {
        // Ranges of zero or one element end the recursion, which also covers the call with e=-1
        // for an empty list.
        if(s<e)
        {
            String piv=l.get(e);
            int i=s,j=s;
            for(;j<e;j++)
            {
                // compareTo orders by UTF-16 code units, so uppercase letters sort before
                // lowercase ones, and strings equal to the pivot go to the left part.
                if(l.get(j).compareTo(piv)<=0)
                {
                    String tmp=l.get(j);
                    l.set(j,l.get(i));
                    l.set(i++,tmp);
                }
            }
            String tmp=l.get(i);
            l.set(i,l.get(e));
            l.set(e,tmp);
            quickSort(l,s,i-1);
            quickSort(l,i+1,e);
        }
    }

    // Drops every folder that lies inside another chosen folder and returns the sorted paths of the rest.
    private List<String> getSortedTopLevelPaths(DirectoryAdapter adapter)
    {
        List<a.b.d.e.a_2> tmp = new ArrayList<>(0);
        List<String> ret = new ArrayList<>(0);
        int size=adapter.getCount();
        int i,j;
        for(i=0;i<size;i++)
            tmp.add(adapter.getItem(i));
        // Same pairwise pass as in DefaultDirChooserActivity: of two equal or nested paths, the
        // longer entry is dropped.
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
                    if(s.length()>t.length()) {
                        tmp.set(i,null);
                        break;
                    } else
                        tmp.set(j,null);
                }
            }
        }
        // Returns the paths used in the nesting checks, without the added separator, not the document URIs.
        for(i=0;i<size;i++)
        {
            if(tmp.get(i)!=null)
                ret.add(FileHelper.getPath(tmp.get(i),this));
        }
        // For an empty result this calls quickSort(ret,0,-1), which returns at once.
        quickSort(ret,0,ret.size()-1);
        return ret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 103 is handled; anything else is ignored
        // without a message.
        if (requestCode == 103 && resultCode == RESULT_OK)
        {
            Uri treeUri = data.getData();
            // Keeping the read and write grant persistable lets the stored tree URI stay usable
            // after the app restarts.
            getContentResolver().takePersistableUriPermission(treeUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            a.b.d.e.a_2 dir= a.b.d.e.a_2.a(this,treeUri);
            String message;
            if (new File(FileHelper.getPath(dir,this)).exists()) {
                boolean folderAlreadyAdded=false;
                int size=adapter.getCount();
                String t=FileHelper.getPath(dir,this);
                // Only exact path matches count as duplicates. A folder inside one already listed
                // is accepted here and dropped later by getSortedTopLevelPaths.
                for(int i=0;i<size;i++) {
                    if (t.equals(FileHelper.getPath(adapter.getItem(i),this))) {
                        folderAlreadyAdded=true;
                        break;
                    }
                }
                if(!folderAlreadyAdded)
                {
                    // Returning here skips the toast, so a successful add shows no message.
                    adapter.add(dir);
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
        setContentView(R.layout.activity_exception_chooser);
        storageData = (ChooserData) getIntent().getSerializableExtra("StorageChooserData");
        List<a.b.d.e.a_2> d=new ArrayList<>(0);
        // Saved locations are URI strings. Each is turned back into a document object, and those
        // that fail the b() check are left out without notice.
        List<String> data=FileHelper.getExceptionLocations();
        for (int i=0;i<data.size();i++) {
            a.b.d.e.a_2 dir=a.b.d.e.a_2.a(this,Uri.parse(data.get(i)));
            if(dir.b())
                d.add(dir);
        }
        adapter = new DirectoryAdapter(this,R.layout.directory_node,d);
        addIconButton=findViewById(R.id.exception_chooser_add_icon);
        continueButton=findViewById(R.id.exception_chooser_continue);
        dirListView=findViewById(R.id.exception_chooser_dir_list);
        addIconButton.setOnClickListener(new OpenTreeClickListener(this));
        continueButton.setOnClickListener(new ExceptionWarningClickListener(this));
        dirListView.setAdapter(adapter);
    }

    public static ChooserData getStorageData(ExceptionChooserActivity activity)
    {
        return activity.storageData;
    }

    public static DirectoryAdapter getAdapter(ExceptionChooserActivity activity)
    {
        return activity.adapter;
    }

    public static List<String> collectSortedTopLevelPaths(ExceptionChooserActivity activity, DirectoryAdapter adapter)
    {
        return activity.getSortedTopLevelPaths(adapter);
    }
}
