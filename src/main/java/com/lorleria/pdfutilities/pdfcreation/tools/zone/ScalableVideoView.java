/*
 * A VideoView that measures to the size its parent offers, not to the video's size.
 */
package com.lorleria.pdfutilities.pdfcreation.tools.zone;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class ScalableVideoView extends VideoView {


    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public enum DisplayMode {ORIGINAL, FULL_SCREEN, ZOOM}

    public DisplayMode displayMode = DisplayMode.ORIGINAL;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // With a suggested size of 0, EXACTLY or AT_MOST specs give their size and UNSPECIFIED
        // gives 0, so an EXACTLY 1080 width yields 1080 in every display mode.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        if (displayMode == DisplayMode.ORIGINAL || displayMode == DisplayMode.FULL_SCREEN) {

        } else {
            width = getDefaultSize(0, widthMeasureSpec);
            height = getDefaultSize(0, heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }
    /**
     * This only stores the mode, so the new value applies at the next measure pass.
     */
    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

}
