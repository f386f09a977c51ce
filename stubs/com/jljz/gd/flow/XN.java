// Stand-in for the ad SDK's feed ad: no ad is shown.
package com.jljz.gd.flow;

import android.app.Activity;
import android.widget.FrameLayout;

public class XN {
    public XN(Activity activity, FrameLayout container, Object bean, boolean flag) {
    }

    public void request() {
    }
}
