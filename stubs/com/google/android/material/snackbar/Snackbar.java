// Stand-in for Material Snackbar (not served here): a bar with a text and an action button, shown
// at the bottom of the screen for its duration.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.R;

public class Snackbar {
    public static final int LENGTH_LONG = 0;

    // The bar's view: TextView R.id.snackbar_text and Button R.id.snackbar_action.
    private final View view;
    private final View anchor;
    private final int duration;
    private final Button action;

    private Snackbar(View anchor, CharSequence text, int duration) {
        this.anchor = anchor;
        this.duration = duration;
        Context context = anchor.getContext();
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(32, 16, 16, 16);
        TextView message = new TextView(context);
        message.setId(R.id.snackbar_text);
        message.setText(text);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        action = new Button(context);
        action.setId(R.id.snackbar_action);
        action.setVisibility(View.GONE);
        bar.addView(action);
        view = bar;
    }

    public View getView() {
        return view;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    // A tap on the action runs the listener and closes the bar.
    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        action.setText(text);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
        return this;
    }

    // Shows the bar in the activity's content view; LENGTH_LONG (0) lasts 2.75 s, -1 (short) 1.5 s.
    public void show() {
        FrameLayout content = anchor.getRootView().findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, duration > 0 ? duration : duration == LENGTH_LONG ? 2750 : 1500);
    }

    private void dismiss() {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
}
