/*
 * Stand-in for the UI library's tip dialog under its short name: e_2.a builds a dialog with a
 * spinner for icon type 1 (loading) and the tip text.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class e_2 extends Dialog {

    public e_2(Context context) {
        super(context);
    }

    public static class a {

        private final Context context;
        private int iconType;
        private CharSequence tip;

        public a(Context context) {
            this.context = context;
        }

        public a f(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public a g(CharSequence tip) {
            this.tip = tip;
            return this;
        }

        public e_2 a() {
            e_2 dialog = new e_2(context);
            LinearLayout box = new LinearLayout(context);
            box.setPadding(48, 48, 48, 48);
            if (iconType == 1) {
                box.addView(new ProgressBar(context));
            }
            TextView text = new TextView(context);
            text.setText(tip);
            box.addView(text);
            dialog.setContentView(box);
            return dialog;
        }
    }
}
