/*
 * Builds a static lookup table from string face keys to Android drawable resource ids, and fills
 * it once when the class is first initialized. There are no methods, so callers read, iterate or
 * change the public map directly. The table holds 89 entries, face1 through face50 and face62
 * through face100, and each is bound to the same drawable id. A key in those ranges resolves to
 * that one image, and any other key yields null from get.
 */
package app.common.util;

import androidx.collection.ArrayMap;

import com.torvenix.pellanix.basecommons.R;

/**
 * The class has no constructors or instance members of its own and only holds the static map. An
 * instance made with the default constructor would give access to nothing that the class itself
 * does not already expose.
 */
public class FaceResources {

    // Maps face keys to their drawables; every face currently uses the same placeholder image.
    public static ArrayMap<String, Integer> faceDrawables = new ArrayMap<>();

    static {
        // The static block runs once, during class initialization, so any code that touches
        // faceDrawables sees all entries already in place. Keys must match exactly as strings:
        // "face7" finds an entry, but "Face7", "face07" or "7" return null. Each put boxes the int
        // resource id into an Integer. A caller that unboxes the result of get for a missing key
        // into an int will throw NullPointerException. A repeated key would replace the earlier
        // value rather than add a second entry.
        faceDrawables.put("face1", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face2", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face3", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face4", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face5", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face6", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face7", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face8", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face9", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face10", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face11", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face12", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face13", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face14", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face15", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face16", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face17", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face18", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face19", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face20", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face21", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face22", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face23", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face24", R.drawable.__picker_ic_broken_image_black_48dp);
        // Each entry is independent of its neighbours. Removing or adding a single put affects
        // only that key's lookup and leaves the others as they are.
        faceDrawables.put("face25", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face26", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face27", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face28", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face29", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face30", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face31", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face32", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face33", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face34", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face35", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face36", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face37", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face38", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face39", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face40", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face41", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face42", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face43", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face44", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face45", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face46", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face47", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face48", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face49", R.drawable.__picker_ic_broken_image_black_48dp);
        // face50 ends the first run of 50 keys. The next put jumps to face62, so face51 through
        // face61 have no entries, and containsKey returns false for them.
        faceDrawables.put("face50", R.drawable.__picker_ic_broken_image_black_48dp);
        // The second run starts here at face62 and continues one key per line up to face100, again
        // always with the same drawable id.
        faceDrawables.put("face62", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face63", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face64", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face65", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face66", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face67", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face68", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face69", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face70", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face71", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face72", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face73", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face74", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face75", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face76", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face77", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face78", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face79", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face80", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face81", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face82", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face83", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face84", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face85", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face86", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face87", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face88", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face89", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face90", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face91", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face92", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face93", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face94", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face95", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face96", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face97", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face98", R.drawable.__picker_ic_broken_image_black_48dp);
        faceDrawables.put("face99", R.drawable.__picker_ic_broken_image_black_48dp);
        // face100 closes the second run of 39 keys. ArrayMap orders its backing arrays by key hash
        // rather than by insertion, so iterating keySet or stepping through keyAt and valueAt does
        // not visit face1 to face100 in numeric order. The map is public, static and mutable, and
        // ArrayMap is not synchronized. A put or remove made elsewhere changes the table for every
        // caller, and writes from more than one thread need outside coordination.
        faceDrawables.put("face100", R.drawable.__picker_ic_broken_image_black_48dp);
    }
}
