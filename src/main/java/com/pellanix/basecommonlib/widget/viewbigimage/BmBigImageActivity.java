package com.pellanix.basecommonlib.widget.viewbigimage;

/** The app's picture viewer, opened from lists of pictures (the same screen as ViewBigImageActivity). */
public class BmBigImageActivity extends ViewBigImageActivity {
}
