/*
 * start() plays the host's part in order and only then reads the screen. printTexts walks the view
 * tree down from the decor view, and the menu titles and the picture come from the same resumed
 * activity.
 */
package com.zaltetia.ragib.duplicatefilescleaner;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.externalstorage.ExternalStorageProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric: does the host's part (the documents provider, the launch,
 * the user's grant of the storage permission), then prints what the main screen shows and saves
 * a picture of it as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
    @Test
    public void start() throws Exception
    {
        // Registered before the activity is built, so it already exists when setup() runs the
        // lifecycle.
        Robolectric.setupContentProvider(ExternalStorageProvider.class, "com.android.externalstorage.documents");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric shows no permission dialog, so the grant is set on the shadow first and the
        // activity then gets the result an allow tap would give.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(MainActivity.RC_REQUEST_STORAGE_PERMISSION,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Runs the work that the lifecycle and the permission result posted to the main looper, so
        // the screen is read after it.
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        System.out.println("Main screen:");
        printTexts(window);
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++)
            System.out.println("  menu: " + menu.getItem(i).getTitle());

        // NATIVE graphics mode is what makes draw() fill the bitmap with real pixels; the size
        // comes from the layout that setup() ran.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png"))
        {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/main-screen.png");
    }

    /**
     * Depth first. A view that isn't VISIBLE hides its whole subtree, and empty TextViews, Buttons
     * included, print nothing.
     */
    private static void printTexts(View view)
    {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
