/*
 * Mutable row data for the settings list; the two popup-menu listeners overwrite label in place.
 */
package app.dupes.ui;

public class SettingItem
{
    public String title;
    public String label;
    public String description;

    public SettingItem(String title, String label, String description)
    {
        this.title = title;
        this.label = label;
        this.description = description;
    }
}
