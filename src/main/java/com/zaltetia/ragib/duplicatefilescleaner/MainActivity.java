package com.zaltetia.ragib.duplicatefilescleaner;

import a.b.e.a.l;
import a.b.e.a.m;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertController;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import app.dupes.ui.FileHelper;
import app.dupes.ui.CreateFileListener;
import app.dupes.ui.AboutMenuListener;
import app.dupes.ui.FinishActivityListener;
import app.dupes.ui.RateAppListener;
import app.dupes.ui.PermissionRetryListener;
import app.dupes.ui.SettingsMenuListener;
import app.dupes.ui.StartScanClickListener;
import app.dupes.ui.ScanState;

import java.io.File;

public class MainActivity extends m implements a.b.d.a.b_2.a_2{

    public final static int RC_REQUEST_STORAGE_PERMISSION=0;
    public Button scanButton=null;

    /**
     * Requests storage permission from API 23 on, or, when nothing needs requesting, sets up the
     * flag files and wires the scan button right away.
     */
    public final void checkStoragePermission()
    {
        //check if storage permission is granted
        String [] storagePerms={Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Below API 23 no request is needed.
        boolean requestNeeded = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)//permissions need to be enabled at runtime for API>=23
        {
            for(String perm : storagePerms){
                if(a.b.d.b.a_2.a(this,perm)!= PackageManager.PERMISSION_GRANTED){
                    requestNeeded = true;
                    break;//break the for loop if a permission request is required
                }
            }
        }
        if(requestNeeded)
        {
            //request the permission
            //onRequestPermissionResult is called by default after the request has been processed by user
            a.b.d.a.b_2.a(this,storagePerms,RC_REQUEST_STORAGE_PERMISSION);
        }
        else
        {
            //reaches here if the permission is already granted
            initFlagFiles();
            scanButton=(Button) findViewById(R.id.scan_btn);
            scanButton.setOnClickListener(new StartScanClickListener(this));
        }
    }

    //asks for a rating before exiting as long as the rate flag file doesn't exist
    @Override
    public void onBackPressed()
    {
        // Once the rate flag file exists, back behaves normally. Until then every back press shows
        // the rating dialog.
        if(!ScanState.rateFlagFile.exists())
        {
            //asks the user to rate the app
            l.a_2 alertDialogBuilder=new l.a_2(this);
            LayoutInflater inflater=getLayoutInflater();
            View ratingsDialog=inflater.inflate(R.layout.ratings_dlg,null);
            alertDialogBuilder.a(ratingsDialog);

            //negative button
            String closeText=getString(R.string.close_str);
            CreateFileListener closeListener=new CreateFileListener(this);
            AlertController.a_2 params=alertDialogBuilder.a_4;
            params.l=closeText;
            params.n=closeListener;

            alertDialogBuilder.b(R.string.rate_str,
                    new RateAppListener(this));

            //not cancelable
            alertDialogBuilder.a_4.r=false;
            alertDialogBuilder.b();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //retrieve the theme selection
        ScanState.themeFile=new File(getFilesDir().getAbsolutePath() + File.separator + "theme_flag");
        // A missing theme file is created with "0", so later reads always find a value.
        if(!ScanState.themeFile.exists())
        {
            FileHelper.writeFile(ScanState.themeFile,"0");
            ScanState.viewMode=0;
        }
        else
        {
            ScanState.viewMode=Integer.parseInt(FileHelper.readFile(ScanState.themeFile));
            // set a default theme if a non existing theme is encoded
            if(ScanState.viewMode<0 || ScanState.viewMode>1)
            {
                ScanState.viewMode=0;
                FileHelper.writeFile(ScanState.themeFile,"0");
            }
        }

        //set theme
        if(ScanState.viewMode==1)
            setTheme(R.style.DarkAppTheme);
        else
            setTheme(R.style.AppTheme);

        // setTheme has to run before the layout is inflated, or the views keep the default theme.
        setContentView(R.layout.activity_main);

        //check for storage permission at runtime
        checkStoragePermission();
    }

    //for requesting permissions at runtime
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        c_4.c();
        //pending fragment results of the support library
        int index = requestCode >> 16 & 0xffff;
        if(index != 0) {
            --index;
            String who = l.a(index);
            l.c(index);
            if(who == null) {
                Log.w("FragmentActivity", "Activity result delivered for unknown Fragment.");
            } else if(c_4.a.d.a(who) == null) {
                Log.w("FragmentActivity", "Activity result no fragment exists for who: " + who);
            }
        }
        // Only the first result is checked, because a single permission is requested. An empty
        // array, which Android returns for an interrupted request, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //permission has been granted
            //enables the scan button
            initFlagFiles();
            scanButton=(Button) findViewById(R.id.scan_btn);
            scanButton.setOnClickListener(new StartScanClickListener(this));
        } else {
            //permission denied, let the user close the app or request it again
            l.a_2 notifyAlertDialogBuilder=new l.a_2(this);
            notifyAlertDialogBuilder.a(R.string.permission_request_str);
            notifyAlertDialogBuilder.a(R.string.close_app_str,
                    new FinishActivityListener(this));
            notifyAlertDialogBuilder.b(R.string.request_permission_str,
                    new PermissionRetryListener(this));
            //cancelable false for cases where returning to the main is not possible from the permission check alertDialog
            notifyAlertDialogBuilder.a_4.r=false;
            notifyAlertDialogBuilder.b();
        }
    }

    /**
     * Runs the whole check again: it either sends a new request or enables the scan button.
     */
    public static void refreshPermissionCheck(MainActivity mainActivityInstance)
    {
        mainActivityInstance.checkStoragePermission();
    }

    //flag file locations
    public final void initFlagFiles()
    {
        //rate flag file
        ScanState.rateFlagFile=new File(getFilesDir().getAbsolutePath() + File.separator + "rate_flag_file");

        //default locations storage file
        ScanState.defaultLocationsFile=new File(getFilesDir().getAbsolutePath() + File.separator + "default_locations_storage");

        //exception locations storage file
        ScanState.exceptionLocationsFile=new File(getFilesDir().getAbsolutePath() + File.separator + "exception_locations_storage");

        //scan mode file, created with the default mode
        ScanState.scanModeFile=new File(getFilesDir().getAbsolutePath() + File.separator + "duplicate_scan_mode_file");
        // An existing scan mode file is left as it is. Only a missing one gets the fast mode "0",
        // which SettingsActivity expects to read.
        if(!ScanState.scanModeFile.exists())
            FileHelper.writeFile(ScanState.scanModeFile,"0");

        //hidden files and android folder settings, created as "0" (don't scan)
        ScanState.hiddenFilesSetting=new File(getFilesDir().getAbsolutePath() + File.separator + "hidden_files_permission_file");
        if(!ScanState.hiddenFilesSetting.exists())
            FileHelper.writeFile(ScanState.hiddenFilesSetting,"0");
        ScanState.androidDirSetting=new File(getFilesDir().getAbsolutePath() + File.separator + "android_directory_permission_file");
        if(!ScanState.androidDirSetting.exists())
            FileHelper.writeFile(ScanState.androidDirSetting,"0");
    }


    //restarts the activity when requested
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // restartPending is cleared after the restart, so a later result with 106 does not restart
        // the activity again.
        if(requestCode==106 && ScanState.restartPending)
        {
            finish();
            startActivity(new Intent(this, MainActivity.class));
            ScanState.restartPending=false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main_toolbar_menu, menu);//main toolbar menu is inflated
        // Indexes 0 and 1 depend on the item order in main_toolbar_menu.
        menu.getItem(0).setOnMenuItemClickListener(new SettingsMenuListener(this));
        menu.getItem(1).setOnMenuItemClickListener(new AboutMenuListener(this));
        return true;
    }

}
