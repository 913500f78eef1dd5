/*
 * Extends AndroidX ContextCompat with no members, so it offers only the inherited static helpers.
 */
package com.valretix.self.context;

import androidx.core.content.ContextCompat;

public class SelfContextCompat extends ContextCompat {
}
