// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: only the members the app calls.
package me.jessyan.autosize.internal;

/** A screen that gives its own design size: the width (or height) in dp the layout is drawn for. */
public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
