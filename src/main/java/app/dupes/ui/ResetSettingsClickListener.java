/*
 * Resets every setting once the reset dialog is confirmed. It clears the default and exception
 * location files, writes "0" to the scan-mode, theme, hidden-files and Android-folder files, and
 * sets viewMode to 0. It then restarts the settings screen with a fade.
 */
package app.dupes.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.zaltetia.ragib.duplicatefilescleaner.SettingsActivity;

public class ResetSettingsClickListener implements DialogInterface.OnClickListener {
    public final SettingsItemClickListener owner;

    public ResetSettingsClickListener(SettingsItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        FileHelper.writeFile(ScanState.defaultLocationsFile, "");
        FileHelper.writeFile(ScanState.exceptionLocationsFile, "");
        FileHelper.writeFile(ScanState.scanModeFile, "0");
        FileHelper.writeFile(ScanState.themeFile, "0");
        FileHelper.writeFile(ScanState.hiddenFilesSetting, "0");
        FileHelper.writeFile(ScanState.androidDirSetting, "0");
        ScanState.viewMode = 0;
        // Setting the restartPending flag is part of the reset before the screen is reopened.
        ScanState.restartPending = true;
        // Finishing the screen and then starting SettingsActivity again rebuilds the screen after
        // the reset; the override swaps the default transition for a fade.
        this.owner.activity.finish();
        this.owner.activity.startActivity(new Intent(this.owner.activity, SettingsActivity.class));
        this.owner.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
