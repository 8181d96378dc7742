package app.dupes.ui;

import java.io.Serializable;

/**
 * Serializable so it can travel as an Intent extra. It holds two indexes and a size in bytes.
 */
public class ExceptionSettings implements Serializable
{
    public int firstIndex;
    public int secondIndex;
    public long sizeBytes;

    public ExceptionSettings(int firstIndex, int secondIndex, long sizeBytes)
    {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.sizeBytes = sizeBytes;
    }
}
