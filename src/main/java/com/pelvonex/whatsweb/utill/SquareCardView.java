/*
 * A CardView whose height always follows its width, measuring with the width spec in both
 * directions.
 */
package com.pelvonex.whatsweb.utill;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class SquareCardView extends CardView
{
    public SquareCardView(Context context, AttributeSet attrs)
    {
        super(context,attrs);
    }
    protected void onMeasure(int widthSpec, int heightSpec)
    {
        super.onMeasure(widthSpec, widthSpec);
    }
}
