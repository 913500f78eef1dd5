// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: only the members the app calls.
package me.jessyan.autosize;

import java.util.ArrayList;
import java.util.List;

/** Screens of other libraries that keep the system density. */
public class ExternalAdaptManager {

    private final List<String> cancelAdaptList = new ArrayList<>();

    public ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
        cancelAdaptList.add(targetClass.getCanonicalName());
        return this;
    }

    public boolean isCancelAdapt(Class<?> targetClass) {
        return cancelAdaptList.contains(targetClass.getCanonicalName());
    }
}
