/*
 * A white, centred text banner that starts hidden and holds the network-lost message from
 * resources.
 */
package com.mivator.samakenglish.classroom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.mivator.samakenglish.R;

/**
 * Banner shown over the class room while the network is lost.
 */
public class NetworkTipsView extends TextView {

    public NetworkTipsView(Context context) {
        // Delegates with null attributes, so banners built in code and inflated banners share one
        // setup.
        this(context, null);
    }

    public NetworkTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundResource(R.color.color_class_room_tips_bg);
        setText(R.string.class_room_network_lost);
        // GONE rather than INVISIBLE, so the banner takes no layout space until it is shown.
        setVisibility(GONE);
    }
}
