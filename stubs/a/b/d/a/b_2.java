// Stand-in for the support library's ActivityCompat, reduced to what this app calls.
package a.b.d.a;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

public class b_2 {

    /** Receives the result of a(...). */
    public interface a_2 {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /** Requests permissions; the result arrives in onRequestPermissionsResult. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        } else if (activity instanceof a_2) {
            // Before API 23 permissions are granted at install time: report their current state.
            final int[] results = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                results[i] = activity.checkPermission(permissions[i], Process.myPid(), Process.myUid());
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!activity.isFinishing()) ((a_2) activity).onRequestPermissionsResult(requestCode, permissions, results);
            });
        }
    }

    private b_2() {
    }
}
