/*
 * Extends AndroidX ActivityCompat with no members, so it offers only the inherited static helpers.
 */
package com.valretix.self.context;

import androidx.core.app.ActivityCompat;

public class SelfActivityCompat extends ActivityCompat {
}
