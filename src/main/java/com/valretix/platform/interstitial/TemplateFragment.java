package com.valretix.platform.interstitial;

import android.app.Fragment;

/**
 * A platform's own interstitial view that the template (YS) interstitial screen shows in place of
 * its HTML template.
 */
public class TemplateFragment extends Fragment {
}
