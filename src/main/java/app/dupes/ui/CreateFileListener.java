/*
 * Dialog-button handler whose only effect is a file on disk; the constructor takes a MainActivity
 * but keeps nothing.
 */
package app.dupes.ui;

import android.content.DialogInterface;

import com.zaltetia.ragib.duplicatefilescleaner.MainActivity;

import java.io.IOException;

/**
 * Creates the file at ScanState.rateFlagFile when its dialog button is pressed.
 */
public class CreateFileListener implements DialogInterface.OnClickListener
{

    public CreateFileListener(MainActivity activity)
    {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        try
        {
            // createNewFile returns false without throwing when the file already exists, so
            // pressing again changes nothing; an IOException is only printed.
            ScanState.rateFlagFile.createNewFile();
        }
        catch (IOException io)
        {
            io.printStackTrace();
        }
    }
}
