/*
 * Links three things: layout values from R.layout, the tag strings placed on the root views of
 * those layouts, and the binding classes imported above. getDataBinder turns a layout value into a
 * local number from 1 to 21 through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag is
 * the matching "layout/<name>_0" string, and constructs that layout's binding. getLayoutId goes
 * the other way, from tag string to layout value, through InnerLayoutIdLookup. The LAYOUT_
 * constants, the static table, the switch cases and InnerLayoutIdLookup each list the same 21
 * layouts and must be changed together.
 */
package com.torvenix.pellanix.sandbox;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.sandbox.databinding.ActivityArchiveAuditBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ActivityArchiveAuditFileBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ActivityInstallModProgressBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ActivityModDownloadInstallStartBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ActivityMyCloudFileBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ActivityMyCloudFileShareBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ArchiveDetailsActivityBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.CloudFileListActivityBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.DialogModUninstallBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.DialogSandboxDescriptionBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.FragmentClassifyPlayerArchiveBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.FragmentFilePublishedBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.FragmentFilePublishingBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.InstalldownloadActivityBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ItemArchiveDetailsBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.PlayerArchiveActivityBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.PlayerArchiveFragmentBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.SandboxHomeFragmentBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.SandboxListappsActivityBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ShareCloudFileActivityBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.VirtualStartupActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * No method keeps per-instance state, because every lookup reads the static tables, so all
 * instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a key it lacks, so 0 can
   * only mean a layout this class does not handle; the greater-than-zero test in getDataBinder
   * depends on that.
   */
  public static final int LAYOUT_ACTIVITYARCHIVEAUDIT = 1;

  public static final int LAYOUT_ACTIVITYARCHIVEAUDITFILE = 2;

  public static final int LAYOUT_ACTIVITYINSTALLMODPROGRESS = 3;

  public static final int LAYOUT_ACTIVITYMODDOWNLOADINSTALLSTART = 4;

  public static final int LAYOUT_ACTIVITYMYCLOUDFILE = 5;

  public static final int LAYOUT_ACTIVITYMYCLOUDFILESHARE = 6;

  public static final int LAYOUT_ARCHIVEDETAILSACTIVITY = 7;

  public static final int LAYOUT_CLOUDFILELISTACTIVITY = 8;

  public static final int LAYOUT_DIALOGMODUNINSTALL = 9;

  public static final int LAYOUT_DIALOGSANDBOXDESCRIPTION = 10;

  public static final int LAYOUT_FRAGMENTCLASSIFYPLAYERARCHIVE = 11;

  public static final int LAYOUT_FRAGMENTFILEPUBLISHED = 12;

  public static final int LAYOUT_FRAGMENTFILEPUBLISHING = 13;

  public static final int LAYOUT_INSTALLDOWNLOADACTIVITY = 14;

  public static final int LAYOUT_ITEMARCHIVEDETAILS = 15;

  public static final int LAYOUT_PLAYERARCHIVEACTIVITY = 16;

  public static final int LAYOUT_PLAYERARCHIVEFRAGMENT = 17;

  public static final int LAYOUT_SANDBOXHOMEFRAGMENT = 18;

  public static final int LAYOUT_SANDBOXLISTAPPSACTIVITY = 19;

  public static final int LAYOUT_SHARECLOUDFILEACTIVITY = 20;

  /**
   * Highest local number; it equals the entry count, 21, used for both table capacities below.
   */
  public static final int LAYOUT_VIRTUALSTARTUPACTIVITY = 21;

  /**
   * Keyed by R.layout value and valued by LAYOUT_ number; 21 is only an initial capacity, and the
   * array grows if more entries are put.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // The static block runs once when the class is initialised, so the table is full before any
    // method can read it; a key put twice would keep only the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_archive_audit, LAYOUT_ACTIVITYARCHIVEAUDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_archive_audit_file, LAYOUT_ACTIVITYARCHIVEAUDITFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_install_mod_progress, LAYOUT_ACTIVITYINSTALLMODPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mod_download_install_start, LAYOUT_ACTIVITYMODDOWNLOADINSTALLSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_cloud_file, LAYOUT_ACTIVITYMYCLOUDFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_cloud_file_share, LAYOUT_ACTIVITYMYCLOUDFILESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.archive_details_activity, LAYOUT_ARCHIVEDETAILSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_file_list_activity, LAYOUT_CLOUDFILELISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mod_uninstall, LAYOUT_DIALOGMODUNINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sandbox_description, LAYOUT_DIALOGSANDBOXDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classify_player_archive, LAYOUT_FRAGMENTCLASSIFYPLAYERARCHIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_published, LAYOUT_FRAGMENTFILEPUBLISHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_publishing, LAYOUT_FRAGMENTFILEPUBLISHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.installdownload_activity, LAYOUT_INSTALLDOWNLOADACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_archive_details, LAYOUT_ITEMARCHIVEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_archive_activity, LAYOUT_PLAYERARCHIVEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_archive_fragment, LAYOUT_PLAYERARCHIVEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sandbox_home_fragment, LAYOUT_SANDBOXHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sandbox_listapps_activity, LAYOUT_SANDBOXLISTAPPSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_cloud_file_activity, LAYOUT_SHARECLOUDFILEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.virtual_startup_activity, LAYOUT_VIRTUALSTARTUPACTIVITY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call, so a caller may change it without affecting later calls;
    // capacity 4 matches the four adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.torvenix.pellanix.basecommons.DataBinderMapperImpl());
    result.add(new com.torvenix.downloadframework.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns a binding for a single root view. Example: layoutId R.layout.dialog_mod_uninstall
   * looks up to 9 and the case LAYOUT_DIALOGMODUNINSTALL runs. If the tag equals
   * "layout/dialog_mod_uninstall_0", a DialogModUninstallBindingImpl is returned; otherwise an
   * IllegalArgumentException naming the received tag is thrown. A layout value absent from the
   * table looks up to 0, and the method returns null without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these 21, so views of other
      // layouts need no tag here; a null view throws NullPointerException at this call.
      final Object tag = view.getTag();
      // A missing tag raises a plain RuntimeException, separate from the IllegalArgumentException
      // used below when a tag is present but does not match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYARCHIVEAUDIT: {
          // equals is called on the literal, so a tag of any type can be compared without a cast,
          // and a non-String tag just fails to match; the match is exact, including the _0 suffix.
          if ("layout/activity_archive_audit_0".equals(tag)) {
            return new ActivityArchiveAuditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_archive_audit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARCHIVEAUDITFILE: {
          if ("layout/activity_archive_audit_file_0".equals(tag)) {
            return new ActivityArchiveAuditFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_archive_audit_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTALLMODPROGRESS: {
          if ("layout/activity_install_mod_progress_0".equals(tag)) {
            return new ActivityInstallModProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_install_mod_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODDOWNLOADINSTALLSTART: {
          if ("layout/activity_mod_download_install_start_0".equals(tag)) {
            return new ActivityModDownloadInstallStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mod_download_install_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCLOUDFILE: {
          if ("layout/activity_my_cloud_file_0".equals(tag)) {
            return new ActivityMyCloudFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_cloud_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCLOUDFILESHARE: {
          if ("layout/activity_my_cloud_file_share_0".equals(tag)) {
            return new ActivityMyCloudFileShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_cloud_file_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ARCHIVEDETAILSACTIVITY: {
          if ("layout/archive_details_activity_0".equals(tag)) {
            return new ArchiveDetailsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for archive_details_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDFILELISTACTIVITY: {
          if ("layout/cloud_file_list_activity_0".equals(tag)) {
            return new CloudFileListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_file_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMODUNINSTALL: {
          if ("layout/dialog_mod_uninstall_0".equals(tag)) {
            return new DialogModUninstallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_mod_uninstall is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSANDBOXDESCRIPTION: {
          if ("layout/dialog_sandbox_description_0".equals(tag)) {
            return new DialogSandboxDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sandbox_description is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSIFYPLAYERARCHIVE: {
          if ("layout/fragment_classify_player_archive_0".equals(tag)) {
            return new FragmentClassifyPlayerArchiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_classify_player_archive is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILEPUBLISHED: {
          if ("layout/fragment_file_published_0".equals(tag)) {
            return new FragmentFilePublishedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_published is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILEPUBLISHING: {
          if ("layout/fragment_file_publishing_0".equals(tag)) {
            return new FragmentFilePublishingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_publishing is invalid. Received: " + tag);
        }
        case  LAYOUT_INSTALLDOWNLOADACTIVITY: {
          if ("layout/installdownload_activity_0".equals(tag)) {
            return new InstalldownloadActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for installdownload_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARCHIVEDETAILS: {
          if ("layout/item_archive_details_0".equals(tag)) {
            return new ItemArchiveDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_archive_details is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERARCHIVEACTIVITY: {
          if ("layout/player_archive_activity_0".equals(tag)) {
            return new PlayerArchiveActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_archive_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERARCHIVEFRAGMENT: {
          if ("layout/player_archive_fragment_0".equals(tag)) {
            return new PlayerArchiveFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_archive_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXHOMEFRAGMENT: {
          if ("layout/sandbox_home_fragment_0".equals(tag)) {
            return new SandboxHomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXLISTAPPSACTIVITY: {
          if ("layout/sandbox_listapps_activity_0".equals(tag)) {
            return new SandboxListappsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_listapps_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARECLOUDFILEACTIVITY: {
          if ("layout/share_cloud_file_activity_0".equals(tag)) {
            return new ShareCloudFileActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_cloud_file_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIRTUALSTARTUPACTIVITY: {
          if ("layout/virtual_startup_activity_0".equals(tag)) {
            return new VirtualStartupActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for virtual_startup_activity is invalid. Received: " + tag);
        }
      }
    }
    // Each of the 21 local numbers has a case that either returns or throws, so this line is
    // reached only when the lookup gave 0.
    return null;
  }

  /**
   * Variant for a layout made of several root views. A null or empty array gives null. Otherwise,
   * for a layout in the table, a null tag on the first view throws, and every other path returns
   * null, since no binding is built here from an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Same 0 sentinel as in the single-view method: layouts outside the table skip the tag check
    // and fall through to null.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; tags on later elements are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag string back to its layout value. Example: "layout/sandbox_home_fragment_0" gives
   * R.layout.sandbox_home_fragment, while null, an unknown string, or a tag lacking the exact _0
   * suffix gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 early; HashMap accepts a null key, so without this check get(null) would still
    // yield null and the same 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing a missing entry's null Integer would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so only 0 to 3 yield a name; for example, 1
    // gives "SandboxHome" and 4 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Nested holder whose static block runs when sKeys is first read, so its four entries, keyed 0
   * to 3, are built only on demand.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Keys are put in ascending order; SparseArray keeps its keys sorted and finds them by
      // binary search.
      sKeys.put(0, "_all");
      sKeys.put(1, "SandboxHome");
      sKeys.put(2, "sandboxInstall");
      sKeys.put(3, "sandboxStart");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder, kept in its own nested class so the map is built
   * only when sKeys is first read. A HashMap asked for capacity 21 rounds up to 32 buckets, with a
   * resize threshold of 24 at the default load factor 0.75, so the 21 entries fit without
   * resizing.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Each key must equal, character for character, the string the matching switch case in
      // getDataBinder compares against, or getLayoutId and getDataBinder will disagree about that
      // layout.
      sKeys.put("layout/activity_archive_audit_0", com.torvenix.pellanix.sandbox.R.layout.activity_archive_audit);
      sKeys.put("layout/activity_archive_audit_file_0", com.torvenix.pellanix.sandbox.R.layout.activity_archive_audit_file);
      sKeys.put("layout/activity_install_mod_progress_0", com.torvenix.pellanix.sandbox.R.layout.activity_install_mod_progress);
      sKeys.put("layout/activity_mod_download_install_start_0", com.torvenix.pellanix.sandbox.R.layout.activity_mod_download_install_start);
      sKeys.put("layout/activity_my_cloud_file_0", com.torvenix.pellanix.sandbox.R.layout.activity_my_cloud_file);
      sKeys.put("layout/activity_my_cloud_file_share_0", com.torvenix.pellanix.sandbox.R.layout.activity_my_cloud_file_share);
      sKeys.put("layout/archive_details_activity_0", com.torvenix.pellanix.sandbox.R.layout.archive_details_activity);
      sKeys.put("layout/cloud_file_list_activity_0", com.torvenix.pellanix.sandbox.R.layout.cloud_file_list_activity);
      sKeys.put("layout/dialog_mod_uninstall_0", com.torvenix.pellanix.sandbox.R.layout.dialog_mod_uninstall);
      sKeys.put("layout/dialog_sandbox_description_0", com.torvenix.pellanix.sandbox.R.layout.dialog_sandbox_description);
      sKeys.put("layout/fragment_classify_player_archive_0", com.torvenix.pellanix.sandbox.R.layout.fragment_classify_player_archive);
      sKeys.put("layout/fragment_file_published_0", com.torvenix.pellanix.sandbox.R.layout.fragment_file_published);
      sKeys.put("layout/fragment_file_publishing_0", com.torvenix.pellanix.sandbox.R.layout.fragment_file_publishing);
      sKeys.put("layout/installdownload_activity_0", com.torvenix.pellanix.sandbox.R.layout.installdownload_activity);
      sKeys.put("layout/item_archive_details_0", com.torvenix.pellanix.sandbox.R.layout.item_archive_details);
      sKeys.put("layout/player_archive_activity_0", com.torvenix.pellanix.sandbox.R.layout.player_archive_activity);
      sKeys.put("layout/player_archive_fragment_0", com.torvenix.pellanix.sandbox.R.layout.player_archive_fragment);
      sKeys.put("layout/sandbox_home_fragment_0", com.torvenix.pellanix.sandbox.R.layout.sandbox_home_fragment);
      sKeys.put("layout/sandbox_listapps_activity_0", com.torvenix.pellanix.sandbox.R.layout.sandbox_listapps_activity);
      sKeys.put("layout/share_cloud_file_activity_0", com.torvenix.pellanix.sandbox.R.layout.share_cloud_file_activity);
      sKeys.put("layout/virtual_startup_activity_0", com.torvenix.pellanix.sandbox.R.layout.virtual_startup_activity);
    }
  }
}
