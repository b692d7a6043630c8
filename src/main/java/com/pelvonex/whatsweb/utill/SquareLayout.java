package com.pelvonex.whatsweb.utill;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {
    public SquareLayout(Context c) {
        super(c);
    }

    public SquareLayout(Context c, AttributeSet a, int s) {
        super(c, a, s);
    }

    public SquareLayout(Context c, AttributeSet as)
    {
        super(c,as);
    }

    @Override
    public void onMeasure(int wms, int hms)
    {
        // Children are measured against the width spec in both directions.
        super.onMeasure(wms, wms);
        int w = View.MeasureSpec.getSize(wms);
        int h = View.MeasureSpec.getSize(hms);
        int sms;
        if(w > h)
        {
            sms = h;
        }
        else
        {
            sms = w;
        }
        // The side is the smaller of the two spec sizes; for example, 400 by 300 gives 300 by 300.
        setMeasuredDimension(sms, sms);
    }

}
