package app.dupes.ui;

import java.io.Serializable;

/**
 * Serializable so it can travel as an Intent extra. It holds the number of groups, the number of
 * files in them and their total size in bytes.
 */
public class ScanResult implements Serializable
{
    public int groupCount;
    public int fileCount;
    public long sizeBytes;

    public ScanResult(int groupCount, int fileCount, long sizeBytes)
    {
        this.groupCount = groupCount;
        this.fileCount = fileCount;
        this.sizeBytes = sizeBytes;
    }
}
