// Stand-in for the support library's AlertController, reduced to the parameter holder this app uses.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

public class AlertController {

    /** Dialog parameters, set directly by the app and applied by b(...). */
    public static class a_2 {
        /** Context used to resolve resources and to build the dialog. */
        public final Context a;
        /** Icon resource id, 0 for none. */
        public int c;
        /** Title. */
        public CharSequence f;
        /** Message. */
        public CharSequence h;
        /** Positive button text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        /** Negative button text and listener. */
        public CharSequence l;
        public DialogInterface.OnClickListener n;
        /** Whether back or an outside touch cancels the dialog. */
        public boolean r = true;
        /** Content layout id, used when z is null; 0 for none. */
        public int y;
        /** Content view. */
        public View z;
        /** Whether custom spacing around the view was given; there are no spacing values here. */
        public boolean E;

        public a_2(Context context) {
            a = context;
        }

        /** Applies every parameter to the dialog. */
        public void b(AlertDialog dialog) {
            if (c != 0) dialog.setIcon(c);
            if (f != null) dialog.setTitle(f);
            if (h != null) dialog.setMessage(h);
            if (i != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, i, orNoOp(k));
            if (l != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, l, orNoOp(n));
            dialog.setCancelable(r);
            if (z != null) dialog.setView(z);
            else if (y != 0) dialog.setView(LayoutInflater.from(a).inflate(y, null));
        }

        // The dialog closes itself after any button press; the listener only adds to that.
        private static DialogInterface.OnClickListener orNoOp(DialogInterface.OnClickListener listener) {
            return listener != null ? listener : (dialog, which) -> { };
        }
    }
}
