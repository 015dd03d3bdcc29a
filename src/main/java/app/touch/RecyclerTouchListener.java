/*
 * Turns touches on a RecyclerView into row taps and long presses for
 * PdfDisplayFragment.ItemClickHandler. onInterceptTouchEvent feeds the GestureDetector only events
 * that fall on a row; when the detector reports a single tap, it calls onClick with that row's
 * adapter position. The detector's onLongPress callback looks up the row itself and calls
 * onLongClick. The listener must be an ItemClickHandler, since both calls cast to it.
 */
package app.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.fragment.PdfDisplayFragment;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public GestureDetector gestureDetector;
    public OnItemClickListener listener;


    public interface OnItemClickListener {
    }

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Returning true makes gestureDetector.onTouchEvent return true for the finishing tap,
            // and that is what triggers onClick in onInterceptTouchEvent.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }


            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && RecyclerTouchListener.this.listener != null) {
                    RecyclerView.ViewHolder viewHolder=recyclerView.getChildViewHolder(child);
                    int position = viewHolder != null ? viewHolder.getAdapterPosition(): -1;
                    ((PdfDisplayFragment.ItemClickHandler) RecyclerTouchListener.this.listener).onLongClick(child, position);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Because of the short-circuit order, the detector sees only events that land on a row
        // while a listener is set; events outside the rows never reach it.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            RecyclerView.ViewHolder viewHolder=rv.getChildViewHolder(child);
            int position = viewHolder != null ? viewHolder.getAdapterPosition(): -1;
            ((PdfDisplayFragment.ItemClickHandler) listener).onClick(child, position);
        }
        // Always false, so the RecyclerView keeps handling every event itself, scrolling included,
        // and onTouchEvent below is not called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
