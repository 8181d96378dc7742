/*
 * Tests the duplicate scan's rules: fast mode against deep mode, skipped exception folders, the
 * hidden-file and Android-folder settings, and the order of groups and of files within a group.
 * Each test writes files under external storage through Host, sets a preference file through
 * FileHelper, then calls scan. scan turns ScanState.duplicateGroups into path lists relative to
 * the storage root. Before every test, setUp runs Host.setUp and then Host.startMain.
 */
package com.zaltetia.ragib.duplicatefilescleaner;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.util.Pair;

import app.dupes.ui.FileHelper;
import app.dupes.ui.ScanState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** Job 2's rules in ScanTask: what counts as equal, what is skipped, how results are ordered. */
@RunWith(RobolectricTestRunner.class)
public class ScanRulesTest
{
    /**
     * 131072 bytes. The first test shows that fast mode misses a difference past this offset and
     * deep mode catches it.
     */
    private static final int BLOCK = 131072;

    @Before
    public void setUp()
    {
        Host.setUp();
        Host.startMain();
    }

    private static List<List<String>> scan(String... exceptions) throws Exception
    {
        // Scans only the "scan" folder.
        return scan(Collections.singletonList("scan"), exceptions);
    }

    /** Scans the folders and returns each group's files by path relative to the storage root. */
    private static List<List<String>> scan(List<String> folders, String... exceptions) throws Exception
    {
        List<String> roots = new ArrayList<>();
        for (String folder : folders)
            roots.add(Host.document(folder));
        List<String> skip = new ArrayList<>();
        for (String folder : exceptions)
            skip.add(new File(Environment.getExternalStorageDirectory(), folder).getAbsolutePath());
        Collections.sort(skip);
        Host.scan(roots, skip);
        // Adding one also drops the separator. For example, a root "/sd" of length 3 gives 4, and
        // "/sd/scan/a.txt" becomes "scan/a.txt".
        int root = Environment.getExternalStorageDirectory().getAbsolutePath().length() + 1;
        List<List<String>> groups = new ArrayList<>();
        // Read after Host.scan returns. Each pair's second element is the duplicate File.
        for (List<Pair<a.b.d.e.a_2, File>> group : ScanState.duplicateGroups)
        {
            List<String> paths = new ArrayList<>();
            for (Pair<a.b.d.e.a_2, File> pair : group)
                paths.add(pair.second.getAbsolutePath().substring(root));
            groups.add(paths);
        }
        return groups;
    }

    private static Set<String> sorted(List<String> paths)
    {
        // A TreeSet lets assertions ignore order within a group. The last test checks that order
        // separately.
        return new TreeSet<>(paths);
    }

    @Test
    public void fastModeComparesTheFirstBlockDeepModeTheWholeFile() throws Exception
    {
        byte[] content = Results.bytes(BLOCK + 10, 'x');
        Host.file("scan/one.bin", content);
        Host.file("scan/same.bin", content);
        // The same array is changed after each write. tail.bin differs from one.bin only at
        // BLOCK+5, and head.bin also differs at byte 0.
        content[BLOCK + 5] = 'y';
        Host.file("scan/tail.bin", content);
        content[0] = 'y';
        Host.file("scan/head.bin", content);
        // The two empty files never form a group: each mode expects exactly one group.
        Host.file("scan/empty1", new byte[0]);
        Host.file("scan/empty2", new byte[0]);

        FileHelper.writeFile(ScanState.scanModeFile, "0");
        List<List<String>> fast = scan();
        assertEquals(1, fast.size());
        assertEquals(sorted(Arrays.asList("scan/one.bin", "scan/same.bin", "scan/tail.bin")), sorted(fast.get(0)));

        FileHelper.writeFile(ScanState.scanModeFile, "1");
        List<List<String>> deep = scan();
        assertEquals(1, deep.size());
        assertEquals(sorted(Arrays.asList("scan/one.bin", "scan/same.bin")), sorted(deep.get(0)));

        // an unknown mode is stored back as fast
        FileHelper.writeFile(ScanState.scanModeFile, "5");
        // Mode "5" finds as many groups as fast mode and is rewritten as "0".
        assertEquals(fast.size(), scan().size());
        assertEquals("0", FileHelper.readFile(ScanState.scanModeFile));
    }

    @Test
    public void exceptionFoldersAreSkipped() throws Exception
    {
        for (String path : new String[]{"scan/a.txt", "scan/b/a.txt", "scan/c/a.txt", "scan/d/a.txt", "scan/e/a.txt"})
            Host.file(path, "same");

        // Three skip sets. Even the largest leaves scan/a.txt and scan/e/a.txt, so one group
        // always remains.
        for (String[] skip : new String[][]{{"scan/b", "scan/c", "scan/d"}, {"scan/b"}, {"scan/d"}})
        {
            List<String> expected = new ArrayList<>(Arrays.asList("scan/a.txt", "scan/b/a.txt", "scan/c/a.txt", "scan/d/a.txt", "scan/e/a.txt"));
            for (String folder : skip)
                expected.remove(folder + "/a.txt");
            List<List<String>> groups = scan(skip);
            assertEquals(1, groups.size());
            assertEquals(sorted(expected), sorted(groups.get(0)));
        }
    }

    @Test
    public void hiddenAndAndroidSettingsGateOnlyTheirOwnEntries() throws Exception
    {
        List<String> plain = Arrays.asList("scan/a.txt", "scan/b.txt");
        List<String> hidden = Arrays.asList("scan/.h.txt", "scan/.dir/c.txt", ".top/f.txt");
        List<String> android = Arrays.asList("scan/Android/d.txt", "scan/sub/Android/e.txt", "Android/g.txt");
        for (List<String> paths : Arrays.asList(plain, hidden, android))
            for (String path : paths)
                Host.file(path, "same");

        // The first digit is the hidden setting and the second the Android setting. "11", for
        // example, expects all eight files in one group.
        for (String setting : new String[]{"00", "10", "01", "11"})
        {
            FileHelper.writeFile(ScanState.hiddenFilesSetting, setting.substring(0, 1));
            FileHelper.writeFile(ScanState.androidDirSetting, setting.substring(1));
            Set<String> expected = sorted(plain);
            if (setting.charAt(0) == '1')
                expected.addAll(hidden);
            if (setting.charAt(1) == '1')
                expected.addAll(android);
            // .top and Android are also given as roots, so the settings must gate them even when
            // picked directly.
            List<List<String>> groups = scan(Arrays.asList("scan", ".top", "Android"));
            // The setting string labels which combination failed.
            assertEquals(setting, 1, groups.size());
            assertEquals(setting, expected, sorted(groups.get(0)));
        }
    }

    @Test
    public void groupsComeLargestFirstAndFilesNewestFirst() throws Exception
    {
        int[] sizes = {3, 9, 1, 7, 5};
        for (int size : sizes)
        {
            // Each size gets two equal files, one in scan and one in scan/d, giving five two-file
            // groups.
            Host.file("scan/s" + size + "a", Results.bytes(size, size));
            Host.file("scan/d/s" + size + "b", Results.bytes(size, size));
        }
        File[] files = new File[5];
        for (int i = 0; i < files.length; i++)
            files[i] = Host.file("scan/t" + i, "twelve bytes");
        Results.newestFirst(files[2], files[0], files[4], files[1], files[3]);

        List<List<String>> groups = scan();
        List<Integer> order = new ArrayList<>();
        for (List<String> group : groups)
            order.add((int) new File(Environment.getExternalStorageDirectory(), group.get(0)).length());
        assertEquals(Arrays.asList(12, 9, 7, 5, 3, 1), order);
        // The largest group lists its files in the order set by newestFirst: t2 first, t3 last.
        assertEquals(Arrays.asList("scan/t2", "scan/t0", "scan/t4", "scan/t1", "scan/t3"), groups.get(0));
    }
}
