package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.c.b.a.a.c_2;
import c.c.b.a.a.e;

/**
 * Stand-in for the Mobile Ads banner view (the ad service is not rebuilt here): it inflates from
 * layouts and takes a request and a listener, but no ad is ever served, so it stays as the layout
 * sets it.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Load: no ad is served.
    public void a(e request) {
    }

    // No ad loads or fails, so the listener is never called.
    public void setAdListener(c_2 listener) {
    }
}
