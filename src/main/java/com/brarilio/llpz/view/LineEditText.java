/*
 * EditText that draws a 2-pixel #79c661 line across its full width, three pixels above its bottom
 * edge.
 */
package com.brarilio.llpz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class LineEditText extends EditText {
    private Paint mPaint;

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#79c661"));
        mPaint.setStrokeWidth(2);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getCompoundPaddingTop();
        getLineHeight();
        getTextSize();
        // Drawn after super.onDraw, so the line lies on top of the background and text.
        canvas.drawLine(0, getHeight()-3, getWidth()-1, getHeight()-3, mPaint); 
    }
}
