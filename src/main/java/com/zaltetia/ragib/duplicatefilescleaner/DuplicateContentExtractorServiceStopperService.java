/*
 * A started service that stops the scan service and then itself; binding is refused.
 */
package com.zaltetia.ragib.duplicatefilescleaner;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DuplicateContentExtractorServiceStopperService extends Service {
    public DuplicateContentExtractorServiceStopperService() {
    }

    @Override
    public int onStartCommand(Intent intent,int mode,int id)
    {
        // Stops the scan service, which also removes its foreground notification, then itself.
        stopService(new Intent(this, DuplicateContentExtractorService.class));
        stopSelf();
        // With NOT_STICKY, if the process dies after this, the system won't recreate the service
        // just to run it again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
