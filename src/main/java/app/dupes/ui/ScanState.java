/*
 * Holds static state shared by the screens, the service and the scan: scan flags, File handles
 * read and written as settings, and the duplicate groups. The File fields stay null until they are
 * assigned elsewhere.
 */
package app.dupes.ui;

import android.util.Pair;

import a.b.d.e.a_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScanState {

    public static boolean scanInProgress = false;
    public static boolean restartPending = false;

    public static int viewMode;

    public static File rateFlagFile = null;
    public static File hiddenFilesSetting = null;
    public static File androidDirSetting = null;
    /**
     * ScanTask appends and sorts groups here, and the result listeners index into it with the
     * current group index.
     */
    public static List<List<Pair<a_2, File>>> duplicateGroups = new ArrayList<> (0);
    public static File exceptionLocationsFile = null;
    public static File defaultLocationsFile = null;
    public static File scanModeFile = null;
    public static File themeFile = null;

}
