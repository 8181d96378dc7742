/*
 * Handles a menu-item click by filling an l.a_2 created on the held MainActivity: its params
 * fields get a fixed title, the app icon resource and a multi-paragraph message, then a button
 * labelled with the close string and a null listener is added and adb.b() is called. The activity
 * comes in through the constructor, so the listener must be built once that activity exists.
 */
package app.dupes.ui;

import android.support.v7.app.AlertController;
import android.view.MenuItem;

import com.zaltetia.ragib.duplicatefilescleaner.MainActivity;
import com.zaltetia.ragib.duplicatefilescleaner.R;

import a.b.e.a.l;

public class AboutMenuListener implements MenuItem.OnMenuItemClickListener {
    @Override
    public boolean onMenuItemClick(MenuItem menuItem)
    {
        l.a_2 adb = new l.a_2(activity);
        AlertController.a_2 params = adb.a_4;
        // title, icon and message
        params.f = "About Duplicate Files Cleaner";
        params.c = R.drawable.duplicate_icon;
        params.h = "Duplicate Files Cleaner is an application to find and remove duplicate files inside the storage devices of your android device. \n\n" +
                "This is not like other app's in-app feature, it is far more advanced and flexible. Also, It can not only work on the device storage, but also on SD Card and on whatever you can plug into your device (for example USB drives) :) !\n\n" +
                "For any additional info or any kind of help regarding this app, email at developer@mail.example.\n\n" +
                "Again, Thanks for installing this app!\n\n" +
                "Developer: John Doe\n" +
                "Email: developer@mail.example\n" +
                "Facebook: facebook.com/johndoe\n" +
                "Phone: +10000000000\n";
        adb.b(R.string.close_str, null);
        adb.b();
        // Returning true tells Android the click was consumed, so no other handling of this item
        // runs.
        return true;
    }

    public final MainActivity activity;
    public AboutMenuListener(MainActivity activity)
    {
        this.activity = activity;
    }
}
