/*
 * A LinearLayout kept square with a side equal to the smaller of its width and height specs.
 */
package com.pelvonex.whatsweb.utill;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareLayout(Context context, AttributeSet attrs)
    {
        super(context,attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Children are measured against the width spec in both directions before the side is
        // chosen.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int side;
        // Example: specs of 300 wide and 200 high give a side of 200; with 200 wide and 300 high
        // the side is 200 as well.
        if(width > height)
        {
            side = height;
        }
        else
        {
            side = width;
        }
        setMeasuredDimension(side, side);
    }

}
