/*
 * Shares one helper that shows short toasts and reuses a single Toast object. getInstance()
 * returns the existing instance unless there is none or its weakly held context has been
 * collected; in either case it builds a new helper, which starts with no toast. The context
 * reference is static, so constructing any ToastHelper repoints it for every caller.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastHelper {
    public static ToastHelper instance;
    public static WeakReference<Context> contextRef;
    public Toast toast;

    public ToastHelper(Context context) {
        ToastHelper.contextRef = new WeakReference<>(context);
    }

    public static ToastHelper getInstance(Context context) {
        if (ToastHelper.instance == null || ToastHelper.contextRef.get() == null) {
            ToastHelper.instance = new ToastHelper(context);
        }
        return ToastHelper.instance;
    }

    public void showResource(int resId) {
        String message = contextRef.get().getResources().getString(resId);
        showText(message);
    }

    public void showText(String message) {
        // One Toast is reused, with its text and duration updated. It is made with the
        // application context, so it holds no activity.
        if (null == toast) {
            toast = Toast.makeText(contextRef.get().getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
