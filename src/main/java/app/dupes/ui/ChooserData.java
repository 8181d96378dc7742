package app.dupes.ui;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so it can travel as an Intent extra: the chosen folders and the chooser's mode
 * (the scan's op mode, or 10 and 20 for the default and exception folder lists).
 */
public class ChooserData implements Serializable
{
    public List<String> paths;
    public int mode;

    public ChooserData(List<String> paths, int mode)
    {
        this.paths = paths;
        this.mode = mode;
    }
}
