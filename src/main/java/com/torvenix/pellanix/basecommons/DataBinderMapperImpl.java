package com.torvenix.pellanix.basecommons;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.databinding.ActivityBaoQuGameBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.ActivityQqMiniGameBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.ActivityTipOffBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.ButtonAppDetailsProgressBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.DialogCommonDescriptionBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.DialogOnekeyRegisterBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.DialogRealAuthenticationBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.DialogRealAuthenticationPostBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.FragmentDialogUpdateinfoBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.FragmentMyCollectBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.FragmentTipOffMessageBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.FragmentTipOffUserInfoBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.IncludeViewSearchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The basecommons module's mapper, as the data-binding compiler writes it: it turns a layout id of
 * this module (with its root tag "layout/&lt;name&gt;_0") into the layout's BindingImpl. The module's
 * layouts bind no variables by name, so convertBrIdToString knows none.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /** R.layout id to a local code from 1; 0 means "not a layout of this module". */
  private static final SparseIntArray layoutCodes = new SparseIntArray(13);
  static {
    layoutCodes.put(R.layout.activity_bao_qu_game, 1);
    layoutCodes.put(R.layout.activity_qq_mini_game, 2);
    layoutCodes.put(R.layout.activity_tip_off, 3);
    layoutCodes.put(R.layout.button_app_details_progress, 4);
    layoutCodes.put(R.layout.dialog_real_authentication_post, 5);
    layoutCodes.put(R.layout.fragment_dialog_updateinfo, 6);
    layoutCodes.put(R.layout.fragment_tip_off_message, 7);
    layoutCodes.put(R.layout.fragment_tip_off_user_info, 8);
    layoutCodes.put(R.layout.dialog_common_description, 9);
    layoutCodes.put(R.layout.dialog_onekey_register, 10);
    layoutCodes.put(R.layout.dialog_real_authentication, 11);
    layoutCodes.put(R.layout.fragment_my_collect, 12);
    layoutCodes.put(R.layout.include_view_search, 13);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutCodes.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case 1:
          if ("layout/activity_bao_qu_game_0".equals(tag)) {
            return new ActivityBaoQuGameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bao_qu_game is invalid. Received: " + tag);
        case 2:
          if ("layout/activity_qq_mini_game_0".equals(tag)) {
            return new ActivityQqMiniGameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_qq_mini_game is invalid. Received: " + tag);
        case 3:
          if ("layout/activity_tip_off_0".equals(tag)) {
            return new ActivityTipOffBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_tip_off is invalid. Received: " + tag);
        case 4:
          if ("layout/button_app_details_progress_0".equals(tag)) {
            return new ButtonAppDetailsProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for button_app_details_progress is invalid. Received: " + tag);
        case 5:
          if ("layout/dialog_real_authentication_post_0".equals(tag)) {
            return new DialogRealAuthenticationPostBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_real_authentication_post is invalid. Received: " + tag);
        case 6:
          if ("layout/fragment_dialog_updateinfo_0".equals(tag)) {
            return new FragmentDialogUpdateinfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_updateinfo is invalid. Received: " + tag);
        case 7:
          if ("layout/fragment_tip_off_message_0".equals(tag)) {
            return new FragmentTipOffMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tip_off_message is invalid. Received: " + tag);
        case 8:
          if ("layout/fragment_tip_off_user_info_0".equals(tag)) {
            return new FragmentTipOffUserInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tip_off_user_info is invalid. Received: " + tag);
        case 9:
          if ("layout/dialog_common_description_0".equals(tag)) {
            return new DialogCommonDescriptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_description is invalid. Received: " + tag);
        case 10:
          if ("layout/dialog_onekey_register_0".equals(tag)) {
            return new DialogOnekeyRegisterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_onekey_register is invalid. Received: " + tag);
        case 11:
          if ("layout/dialog_real_authentication_0".equals(tag)) {
            return new DialogRealAuthenticationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_real_authentication is invalid. Received: " + tag);
        case 12:
          if ("layout/fragment_my_collect_0".equals(tag)) {
            return new FragmentMyCollectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_collect is invalid. Received: " + tag);
        case 13:
          if ("layout/include_view_search_0".equals(tag)) {
            return new IncludeViewSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_view_search is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // No merge layouts are bound by this module.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);
    static {
      sKeys.put("layout/activity_bao_qu_game_0", R.layout.activity_bao_qu_game);
      sKeys.put("layout/activity_qq_mini_game_0", R.layout.activity_qq_mini_game);
      sKeys.put("layout/activity_tip_off_0", R.layout.activity_tip_off);
      sKeys.put("layout/button_app_details_progress_0", R.layout.button_app_details_progress);
      sKeys.put("layout/dialog_real_authentication_post_0", R.layout.dialog_real_authentication_post);
      sKeys.put("layout/fragment_dialog_updateinfo_0", R.layout.fragment_dialog_updateinfo);
      sKeys.put("layout/fragment_tip_off_message_0", R.layout.fragment_tip_off_message);
      sKeys.put("layout/fragment_tip_off_user_info_0", R.layout.fragment_tip_off_user_info);
      sKeys.put("layout/dialog_common_description_0", R.layout.dialog_common_description);
      sKeys.put("layout/dialog_onekey_register_0", R.layout.dialog_onekey_register);
      sKeys.put("layout/dialog_real_authentication_0", R.layout.dialog_real_authentication);
      sKeys.put("layout/fragment_my_collect_0", R.layout.fragment_my_collect);
      sKeys.put("layout/include_view_search_0", R.layout.include_view_search);
    }
  }
}
