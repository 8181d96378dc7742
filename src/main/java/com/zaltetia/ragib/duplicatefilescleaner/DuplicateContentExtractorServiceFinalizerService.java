/*
 * Ends a scan: starts the stopper service, opens the result screen in a fresh task when the scan
 * found at least one group, then stops itself.
 */
package com.zaltetia.ragib.duplicatefilescleaner;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.dupes.ui.ScanResult;

public class DuplicateContentExtractorServiceFinalizerService extends Service {
    public DuplicateContentExtractorServiceFinalizerService() {
    }

    @Override
    public int onStartCommand(Intent intent,int mode,int id)
    {
        // The "result_data" extra is required and is passed unchanged to the result activity.
        ScanResult result=(ScanResult)intent.getSerializableExtra("result_data");
        // The stopper is started first. The result screen opens only when groupCount is above 0.
        startService(new Intent(this, DuplicateContentExtractorServiceStopperService.class));
        if(result.groupCount > 0)
        {
            Intent i=new Intent(this, DuplicateContentExtractorResultActivity.class);
            // NEW_TASK is needed to start an activity from a service, and CLEAR_TASK removes any
            // activities already in that task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.putExtra("result_data", result);
            startActivity(i);
        }
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
