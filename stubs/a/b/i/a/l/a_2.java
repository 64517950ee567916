// Stand-in for a library alert-dialog builder known here only by its shortened name: a_5 holds the
// title, message, icon and the two buttons, and a() builds the platform AlertDialog from them.
package a.b.i.a.l;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class a_2 {
    public final Params a_5;

    public a_2(Context context) {
        a_5 = new Params(context);
    }

    public AlertDialog a() {
        return new AlertDialog.Builder(a_5.context)
                .setTitle(a_5.f)
                .setMessage(a_5.h)
                .setIcon(a_5.c)
                .setPositiveButton(a_5.i, a_5.k)
                .setNegativeButton(a_5.l, a_5.n)
                .create();
    }

    public static final class Params {
        final Context context;
        public CharSequence f;
        public CharSequence h;
        public int c;
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        public CharSequence l;
        public DialogInterface.OnClickListener n;

        Params(Context context) {
            this.context = context;
        }
    }
}
