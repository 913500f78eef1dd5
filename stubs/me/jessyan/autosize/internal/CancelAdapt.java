// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: only the members the app calls.
package me.jessyan.autosize.internal;

/** Marks a screen that keeps the system density. */
public interface CancelAdapt {
}
