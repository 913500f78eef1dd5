// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk, which no registry serves: it
// loads no network ad; a load answers with a plain placeholder ad and calls the app's listeners.
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

/** A reason the user may give for disliking an ad; a reason may hold second-level options. */
public class FilterWord {
    private final String id;
    private final String name;
    private final List<FilterWord> options = new ArrayList<>();

    public FilterWord(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public List<FilterWord> getOptions() { return options; }
    public boolean hasSecondOptions() { return !options.isEmpty(); }
    public void addOption(FilterWord option) { options.add(option); }
}
