/*
 * A FrameLayout that measures with its width spec as the height too, so it comes out square.
 */
package com.pelvonex.whatsweb.utill;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout
{
    public SquareFrameLayout(Context context, AttributeSet attrs)
    {
        super(context,attrs);
    }
    protected void onMeasure(int widthSpec, int heightSpec)
    {
        super.onMeasure(widthSpec, widthSpec);
    }
}
