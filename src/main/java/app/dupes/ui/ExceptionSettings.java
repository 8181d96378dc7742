package app.dupes.ui;

import java.io.Serializable;

/**
 * Serializable so it can travel as an Intent extra. It holds the number of groups, the number of
 * files in them and their total size in bytes.
 */
public class ExceptionSettings implements Serializable
{
    public int groupCount;
    public int fileCount;
    public long sizeBytes;

    public ExceptionSettings(int groupCount, int fileCount, long sizeBytes)
    {
        this.groupCount = groupCount;
        this.fileCount = fileCount;
        this.sizeBytes = sizeBytes;
    }
}
