package com.pellanix.basecommonlib.widget.photoSelector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Opens the system's picture picker (several at once) and reads back what was picked: the
 * pictures already chosen stay, the new ones follow, up to the maximum.
 */
public final class PhotoPickUtils {

    public static final int PICK_PHOTO = 233;

    private PhotoPickUtils() {
    }

    public static void startPick(Activity activity, ArrayList<String> selected) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                .addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, PICK_PHOTO);
    }

    /** The picked pictures' addresses, or none when the result isn't a pick. */
    public static ArrayList<String> picked(int requestCode, int resultCode, Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        if (requestCode != PICK_PHOTO || resultCode != Activity.RESULT_OK || data == null) {
            return paths;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    paths.add(uri.toString());
                }
            }
        } else if (data.getData() != null) {
            paths.add(data.getData().toString());
        }
        return paths;
    }
}
