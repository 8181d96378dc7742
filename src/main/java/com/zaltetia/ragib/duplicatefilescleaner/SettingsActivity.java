/*
 * Builds the settings screen. It points the static ScanState file fields at the app's private
 * files directory, reads each stored setting and turns the values into display text. Ten
 * SettingItem rows are then handed to a SettingNodeAdapter on the ListView. The theme is applied
 * from the ScanState.viewMode already in memory before the layout is set, and only afterwards is
 * the theme file read to pick the label. Row order comes from the order of the add calls, and
 * onActivityResult depends on it when it rewrites rows 1 and 2 for OK results with request codes
 * 104 and 105.
 */
package com.zaltetia.ragib.duplicatefilescleaner;

import a.b.e.a.m;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import app.dupes.ui.FileHelper;
import app.dupes.ui.ScanState;
import app.dupes.ui.SettingItem;
import app.dupes.ui.SettingsItemClickListener;
import app.dupes.ui.SettingNodeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the settings files through the File references in ScanState, set as MainActivity sets them,
 * and lists them. Invalid stored theme and scan mode values are rewritten as "0" while loading.
 */
public class SettingsActivity extends m {
    public ListView settingsList;
    public SettingNodeAdapter settingsAdapter;
    /**
     * Loaded through FileHelper in onCreate and reloaded in onActivityResult; their sizes feed the
     * folder-count labels of rows 1 and 2.
     */
    public ArrayList<String> defaultLocations;
    public ArrayList<String> exceptionLocations;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //set theme
        if(ScanState.viewMode==1)
            setTheme(R.style.DarkAppTheme);
        else
            setTheme(R.style.AppTheme);

        // Called after setTheme so the layout is inflated with the chosen theme; the findViewById
        // call below needs this layout in place.
        setContentView(R.layout.activity_settings);

        settingsList=(ListView) findViewById(R.id.settings_list);
        settingsList.setOnItemClickListener(new SettingsItemClickListener(this));

        //settings files, set here too, because this screen can be restored without MainActivity
        ScanState.themeFile=new File(getFilesDir().getAbsolutePath() + File.separator + "theme_flag");
        // These paths are the same ones MainActivity builds, so both screens read and write the
        // same files through the shared static ScanState fields.
        ScanState.defaultLocationsFile=new File(getFilesDir().getAbsolutePath() + File.separator + "default_locations_storage");
        ScanState.exceptionLocationsFile=new File(getFilesDir().getAbsolutePath() + File.separator + "exception_locations_storage");
        ScanState.scanModeFile=new File(getFilesDir().getAbsolutePath() + File.separator + "duplicate_scan_mode_file");
        ScanState.hiddenFilesSetting=new File(getFilesDir().getAbsolutePath() + File.separator + "hidden_files_permission_file");
        ScanState.androidDirSetting=new File(getFilesDir().getAbsolutePath() + File.separator + "android_directory_permission_file");

        //get the list of default locations
        defaultLocations=FileHelper.getDefaultLocations();
        //get the list of exception locations
        exceptionLocations =FileHelper.getExceptionLocations();

        //initialize settings data
        //theme setting
        //read theme from the file
        ScanState.viewMode=Integer.parseInt(FileHelper.readFile(ScanState.themeFile));
        // viewMode 0 shows the default label and 1 shows the dark label. Any other number rewrites
        // the file as "0" and resets viewMode, so later screens see the default. The theme applied
        // above was already chosen from the earlier viewMode, so the value read here only changes
        // the label and the shared state.
        String selectedTheme;
        if(ScanState.viewMode==0)
        {//default
            selectedTheme=getString(R.string.default_str);
        }
        else if(ScanState.viewMode==1)
        {//dark
            selectedTheme=getString(R.string.dark_str);
        }
        else
        {
            //unknown type found and hence default
            FileHelper.writeFile(ScanState.themeFile,"0");
            ScanState.viewMode=0;
            selectedTheme=getString(R.string.default_str);
        }

        String selectedScanTypeText,selectedHiddenFilesPermissionText,selectedAndroidDirectoryPermissionText;
        int scanTypeID;
        // The scan mode is compared as text: "0" is fast and "1" is deep. Any other content, such
        // as "2" or " 1", shows fast and is rewritten as "0".
        String scanMode= FileHelper.readFile(ScanState.scanModeFile);

        switch (scanMode)
        {
            case "0":
                scanTypeID=R.string.fast_scan_str;
                break;
            case "1":
                scanTypeID=R.string.deep_scan_str;
                break;
            default:
                //set a default scan mode if an unknown scan mode is found
                scanTypeID=R.string.fast_scan_str;
                FileHelper.writeFile(ScanState.scanModeFile,"0");
        }

        //get scan mode from the predefined list of strings
        selectedScanTypeText=getString(scanTypeID);

        //get hidden files preferences
        String hidden_files_permission= FileHelper.readFile(ScanState.hiddenFilesSetting);
        // Only the exact text "0" counts as not scanning; every other value, not just "1", shows
        // the scan label. The Android directory setting below follows the same rule.
        if(hidden_files_permission.equals("0"))
            selectedHiddenFilesPermissionText=getString(R.string.dont_scan_str);
        else//hidden_files_permission equals to 1
            selectedHiddenFilesPermissionText=getString(R.string.scan_str);

        //get android directory preferences
        String android_directory_permission= FileHelper.readFile(ScanState.androidDirSetting);
        if(android_directory_permission.equals("0"))
            selectedAndroidDirectoryPermissionText=getString(R.string.dont_scan_str);
        else//android_directory_permission equals to 1
            selectedAndroidDirectoryPermissionText=getString(R.string.scan_str);

        //list contents
        List<SettingItem> settings=new ArrayList<>(0);
        String temp;
        //theme settings
        temp=getString(R.string.settings_title_0);
        // Row 0 is the theme. The add order below fixes the positions that onActivityResult relies
        // on: 1 for default locations and 2 for exception locations.
        settings.add(new SettingItem(temp,selectedTheme,
                getString(R.string.setting_description_0)));

        //default locations settings
        temp=getString(R.string.settings_title_1);
        // Counts above 1 take the plural string and 0 or 1 take the singular. For example, 3
        // locations give "3 " plus folders_str, and 1 gives "1 " plus folder_str.
        String locationAmount=defaultLocations.size()+" "+
                (defaultLocations.size()>1?getString(R.string.folders_str):getString(R.string.folder_str));
        settings.add(new SettingItem(temp,locationAmount,
                getString(R.string.setting_description_1)));

        //exception locations settings
        temp=getString(R.string.settings_title_2);
        locationAmount=exceptionLocations.size()+" "+
                (exceptionLocations.size()>1?getString(R.string.folders_str):getString(R.string.folder_str));
        settings.add(new SettingItem(temp,locationAmount,
                getString(R.string.setting_description_2)));

        //scan mode settings
        temp=getString(R.string.settings_title_3);
        settings.add(new SettingItem(temp,selectedScanTypeText,
                getString(R.string.setting_description_3)));

        //hidden files settings
        temp=getString(R.string.settings_title_4);
        settings.add(new SettingItem(temp,selectedHiddenFilesPermissionText,
                getString(R.string.setting_description_4)));

        //android directory settings
        temp=getString(R.string.settings_title_5);
        settings.add(new SettingItem(temp,selectedAndroidDirectoryPermissionText,
                getString(R.string.setting_description_5)));

        //items without a value
        temp=getString(R.string.settings_title_6);
        // Rows 6 to 9 carry an empty value string, so only their title and description have
        // content.
        settings.add(new SettingItem(temp,"",
                getString(R.string.setting_description_6)));

        temp=getString(R.string.settings_title_7);
        settings.add(new SettingItem(temp,"",
                getString(R.string.setting_description_7)));

        temp=getString(R.string.settings_title_8);
        settings.add(new SettingItem(temp,"",
                getString(R.string.setting_description_8)));

        temp=getString(R.string.settings_title_9);
        settings.add(new SettingItem(temp,"",
                getString(R.string.setting_description_9)));

        settingsAdapter=new SettingNodeAdapter(this,R.layout.setting_node_layout,settings);
        settingsList.setAdapter(settingsAdapter);
    }

    /**
     * Returns the adapter built in onCreate; the field is null until onCreate has run.
     */
    public static SettingNodeAdapter getSettingsAdapter(SettingsActivity activity)
    {
        return activity.settingsAdapter;
    }

    public static ArrayList getDefaultLocations(SettingsActivity activity)
    {
        return activity.defaultLocations;
    }

    public static ArrayList getExceptionLocations(SettingsActivity activity)
    {
        return activity.exceptionLocations;
    }

    //refreshes the folder count of the default locations and exception locations setting item
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Code 104 reloads the default locations into row 1,
        // and 105 reloads the exceptions into row 2, using the same singular or plural rule as
        // onCreate. The label is changed in place on the adapter's item, and notifyDataSetChanged
        // redraws the list. Other codes return before the notify call.
        if(resultCode==RESULT_OK)
        {
            int position;
            switch (requestCode)
            {
                case 104:
                    defaultLocations=FileHelper.getDefaultLocations();
                    position=1;
                    settingsAdapter.getItem(position).label=defaultLocations.size()+" "+
                            (defaultLocations.size()>1?getString(R.string.folders_str):getString(R.string.folder_str));
                    break;
                case 105:
                    exceptionLocations=FileHelper.getExceptionLocations();
                    position=2;
                    settingsAdapter.getItem(position).label=exceptionLocations.size()+" "+
                            (exceptionLocations.size()>1?getString(R.string.folders_str):getString(R.string.folder_str));
                    break;
                default:
                    //unknown requests shouldn't be responded by the activity
                    return;
            }
            settingsAdapter.notifyDataSetChanged();
        }
    }
}
