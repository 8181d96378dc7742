package app.dupes.ui;

import android.util.Pair;

import a.b.d.e.a_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide static state shared by the scan service and the screens.
 */
public class ScanState {

    public static boolean scanInProgress = false;
    public static boolean scanPaused = false;

    public static int viewMode;

    public static File rootDirFile = null;
    public static File hiddenFilesSetting = null;
    public static File androidDirSetting = null;
    /**
     * Filled by ScanTask. Each inner list holds at least two files of equal size, and groups are
     * ordered by file size, largest first.
     */
    public static List<List<Pair<a_2, File>>> duplicateGroups = new ArrayList<> (0);
    public static File listTextFile = null;
    public static File listReportFile = null;
    public static File backupFile = null;
    public static File outputFile = null;

}
