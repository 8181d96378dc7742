/*
 * Shows the stored default locations as a list of directory entries, lets the user add picked
 * folders and reduces the list to non-overlapping paths. onCreate parses each saved URI string,
 * keeps the entries that pass the b() check and wires the add and continue buttons to listeners
 * that receive this activity. A picked folder comes back with request code 103 and is appended
 * unless its path is already listed. Code 102 closes the chooser with RESULT_OK.
 * collectUniquePaths drops nested or repeated folders and keeps the outermost one.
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
import app.dupes.ui.StorageChooserClickListener;
import app.dupes.ui.DirectoryAdapter;
import app.dupes.ui.OpenDocumentTreeClickListener;
import app.dupes.ui.ScanState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageDeviceChooserActivity extends m {

    public DirectoryAdapter directoryAdapter;
    public ImageButton addButton;
    public Button continueButton;
    public ListView directoryList;
    /**
     * Read from the "op_mode" intent extra, which defaults to 0 when absent; other code reaches it
     * only through getOpMode.
     */
    public int opMode;

    //combines subdirectories and parents directories together
    //either the subdirectories or the parent is worth-collecting not both
    public final List<String> collectUniquePaths(DirectoryAdapter directoryAdapter)
    {
        // Items are copied so that discarded entries can be nulled out without changing the
        // adapter.
        List<a.b.d.e.a_2> copyList=new ArrayList<>(0);
        int length=directoryAdapter.getCount();
        for(int i=0;i<length;++i)
        {
            copyList.add(directoryAdapter.getItem(i));
        }

        // Each root gets a trailing separator, so "/s/A" is not taken as a parent of "/s/AB". If j
        // lies inside i, j is nulled. If i is longer, i is the child, so i is nulled and the inner
        // loop stops. For example, with "/s/A/B" then "/s/A", entry 0 is dropped; reversed, entry
        // 1 is dropped. Equal paths drop the later entry.
        for(int i=0;i<length-1;++i)
        {
            if(copyList.get(i)!=null)
            {
                String primaryRoot=FileHelper.getPath(copyList.get(i),this)+File.separator;
                for(int j=i+1;j<length;++j)
                {
                    if(copyList.get(j)!=null)
                    {
                        String currentRoot=FileHelper.getPath(copyList.get(j),this)+File.separator;
                        if(primaryRoot.startsWith(currentRoot) || currentRoot.startsWith(primaryRoot))
                        {
                            //keep the parent directory of the tested branch in place of the branch(child in this case)
                            if(primaryRoot.length()>currentRoot.length())
                            {
                                //either the parent or the child is needed
                                copyList.set(i,null);
                                break;
                            }
                            //set null to the directory that is either a child or a duplicate
                            copyList.set(j,null);
                        }
                    }
                }
            }
        }

        //amount of unique paths can be less that original path set
        List<String> uniquePaths=new ArrayList<>(0);

        // Kept entries are emitted in adapter order, so the result can be shorter than the
        // adapter.
        for(int i=0;i<length;++i)
        {
            if(copyList.get(i)!=null)
                uniquePaths.add(((a.b.d.e.m) copyList.get(i)).b.toString());
        }
        return uniquePaths;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The value -1 means no toast; each failing 103 case below sets a message string ID
        // instead.
        int toastType=-1;
        if (resultCode != RESULT_OK)//result not ok
            return;

        if (requestCode == 102) {
            //pass the result on and close the chooser
            setResult(RESULT_OK);
            finish();
        }
        //adds the picked folder to the list
        else if (requestCode == 103)
        {
            //keep persistable read write permission to the picked folder
            Uri requestedUri = data.getData();
            // Takes persistable read and write grants on the returned tree URI so access outlives
            // this activity.
            getContentResolver().takePersistableUriPermission(requestedUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            a.b.d.e.a_2 f = a.b.d.e.a_2.a(this, requestedUri);
            String filePath=FileHelper.getPath(f,StorageDeviceChooserActivity.this);
            File checkFile = new File(filePath);
            // The picked folder is added only if its resolved path exists on the file system;
            // otherwise the invalid-directory toast is shown.
            if (checkFile.exists()) {
                int index = 0;
                int length = directoryAdapter.getCount();
                boolean isDuplicate=false;
                while(index<length)
                {
                    // Only exact path equality counts, so a folder nested in one already listed is
                    // still added; collectUniquePaths removes such overlaps later.
                    if(filePath.equals(FileHelper.getPath(directoryAdapter.getItem(index),this)))//does not add the same folder again
                    {
                        isDuplicate=true;
                        break;
                    }
                    ++index;
                }

                //works here if the inspected branch is not a duplicate
                if(!isDuplicate)
                    directoryAdapter.add(f);
                else
                    toastType=R.string.folder_already_added_toast;
            }
            else
                toastType=R.string.directory_not_valid_str;
        }
        if(toastType!=-1)
            Toast.makeText(StorageDeviceChooserActivity.this,getString(toastType),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //set theme
        if(ScanState.viewMode==1)
            setTheme(R.style.DarkAppThemeNoActionBar);
        else
            setTheme(R.style.AppThemeNoActionBar);

        setContentView(R.layout.activity_storage_device_chooser);

        Intent bundledIntent=getIntent();
        opMode=bundledIntent.getIntExtra("op_mode",0);

        List<a.b.d.e.a_2> migrationDirectoryFiles = new ArrayList<>(0);

        //add each uri in the directory adapter
        List<String> uris = FileHelper.getDefaultLocations();
        int index = 0;
        while (index < uris.size()) {
            // Each saved location string is parsed as a URI. Entries whose b() returns false are
            // left out, so the adapter can hold fewer items than the stored list.
            a.b.d.e.a_2 requesteddir = a.b.d.e.a_2.a(this, Uri.parse(uris.get(index)));
            if (requesteddir.b()) {
                migrationDirectoryFiles.add(requesteddir);
            }
            ++index;
        }

        directoryAdapter = new DirectoryAdapter(this, R.layout.directory_node, migrationDirectoryFiles);
        addButton=(ImageButton) findViewById(R.id.directory_chooser_add_icon);
        continueButton=(Button) findViewById(R.id.directory_chooser_continue);
        directoryList=(ListView) findViewById(R.id.directory_chooser_dir_list);

        addButton.setOnClickListener(new OpenDocumentTreeClickListener(this));
        continueButton.setOnClickListener(new StorageChooserClickListener(this));
        directoryList.setAdapter(directoryAdapter);
    }

    public static DirectoryAdapter getDirectoryAdapter(StorageDeviceChooserActivity activity)
    {
        return activity.directoryAdapter;
    }

    /**
     * Static wrapper around collectUniquePaths for the given adapter, which need not be the
     * activity's own.
     */
    public static List collectPaths(StorageDeviceChooserActivity activity,DirectoryAdapter directoryAdapter)
    {
        return activity.collectUniquePaths(directoryAdapter);
    }

    public static int getOpMode(StorageDeviceChooserActivity activity)
    {
        return activity.opMode;
    }
}
