/* Stand-in for the UI library's tip dialog: a spinner with the tip text. */
package com.qmuiteam.qmui.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class e_2 extends ProgressDialog {

    public e_2(Context context) {
        super(context);
    }

    public static class a {

        private final e_2 dialog;

        public a(Context context) {
            dialog = new e_2(context);
        }

        public a f(int iconType) {
            return this;
        }

        public a g(CharSequence tip) {
            dialog.setMessage(tip);
            return this;
        }

        public e_2 a() {
            return dialog;
        }
    }
}
