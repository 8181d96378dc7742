package app.dupes.ui;

/**
 * Row model for the settings list. Menu listeners overwrite label when a choice changes.
 */
public class SettingItem
{
    public String key;
    public String label;
    public String value;

    public SettingItem(String key, String label, String value)
    {
        this.key = key;
        this.label = label;
        this.value = value;
    }
}
