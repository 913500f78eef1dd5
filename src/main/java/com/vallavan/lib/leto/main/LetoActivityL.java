package com.vallavan.lib.leto.main;

/** LetoActivity for a landscape game (the manifest fixes its orientation). */
public class LetoActivityL extends LetoActivity {
}
