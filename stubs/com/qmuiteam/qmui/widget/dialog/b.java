/* Stand-in for the UI library's message dialog: actions, first on the left, call back with their index. */
package com.qmuiteam.qmui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class b extends AlertDialog {

    public interface ActionListener {
        void onClick(b dialog, int index);
    }

    public b(Context context) {
        super(context);
    }

    public static class a {

        private final b dialog;
        private int actions;

        public a(Context context) {
            dialog = new b(context);
        }

        public a z(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public a c(CharSequence text, ActionListener listener) {
            int index = actions++;
            dialog.setButton(index == 0 ? BUTTON_NEGATIVE : BUTTON_POSITIVE, text, (d, which) -> listener.onClick(dialog, index));
            return this;
        }

        public b t() {
            dialog.show();
            return dialog;
        }
    }
}
