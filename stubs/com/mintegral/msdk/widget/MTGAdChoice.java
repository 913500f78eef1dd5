// Stand-in for the Mintegral (Mobvista) ad SDK (com.mintegral.msdk), which no registry serves: it
// loads no network ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.mintegral.msdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.mintegral.msdk.out.Campaign;

/** The ad mark of a native ad: the word "AD" once it has a campaign. */
public class MTGAdChoice extends TextView {
    public MTGAdChoice(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.GRAY);
        setTextSize(8);
    }

    public void setCampaign(Campaign campaign) {
        setText(campaign == null ? "" : "AD");
    }
}