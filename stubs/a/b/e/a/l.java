// Stand-in for the support library's AlertDialog (with its Builder), reduced to what this app calls.
package a.b.e.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertController;
import android.view.View;

public class l extends AlertDialog {

    protected l(Context context) {
        super(context);
    }

    /** Builder: collects the parameters in a_4, then b() creates and shows the dialog. */
    public static class a_2 {
        public final AlertController.a_2 a_4;

        public a_2(Context context) {
            a_4 = new AlertController.a_2(context);
        }

        /** Sets the content view. */
        public a_2 a(View view) {
            a_4.z = view;
            a_4.y = 0;
            a_4.E = false;
            return this;
        }

        /** Sets the message from a string resource. */
        public a_2 a(int messageId) {
            a_4.h = a_4.a.getText(messageId);
            return this;
        }

        /** Sets the negative button; a null listener just closes the dialog. */
        public a_2 a(int textId, DialogInterface.OnClickListener listener) {
            a_4.l = a_4.a.getText(textId);
            a_4.n = listener;
            return this;
        }

        /** Sets the positive button; a null listener just closes the dialog. */
        public a_2 b(int textId, DialogInterface.OnClickListener listener) {
            a_4.i = a_4.a.getText(textId);
            a_4.k = listener;
            return this;
        }

        /** Creates the dialog, shows it and returns it. */
        public l b() {
            l dialog = new l(a_4.a);
            a_4.b(dialog);
            dialog.show();
            return dialog;
        }
    }
}
