/*
 * Locates every view of a 130-slot layout tree, hands the typed references to the
 * FragmentAppDetailsTailBinding parent, and keeps one nested include binding in step with itself.
 * The constructor runs mapBindings with the two static tables, casts each slot into the parent
 * constructor, clears the lookup tags, tags the root and schedules a first pass through
 * invalidateAll. After that, state lives in mDirtyFlags under this object's lock. invalidateAll
 * and change callbacks from the include set bits, and hasPendingBindings reads them together with
 * the include's own state. executeBindings clears them and runs the include's pending bindings,
 * while setLifecycleOwner forwards the owner so both bindings observe with the same one.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.view.AppDetailsTailVM;

import com.torvenix.pellanix.appcenter.BR;

public class FragmentAppDetailsTailBindingImpl extends FragmentAppDetailsTailBinding  {

    /**
     * Built once in the static block and read by the two-argument constructor when it maps the
     * views; describes the single nested layout of this tree.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity of 130 matches the slot count passed to mapBindings in the constructor, so
        // valid slots run from 0 to 129.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(130);
        // The view in slot 1 (rootLayout2) holds the include of
        // include_app_detail_cloud_archiving, and its binding object lands in slot 2; that is why
        // the parent constructor receives bindings[2] typed as
        // IncludeAppDetailCloudArchivingBinding.
        sIncludes.setIncludes(1, 
            new String[] {"include_app_detail_cloud_archiving"},
            new int[] {2},
            new int[] {R.layout.include_app_detail_cloud_archiving});
        // Maps each plain view id to its slot in the array mapBindings returns. The 127 entries
        // fill slots 3 to 129, after the root scroll view at 0, rootLayout2 at 1 and the include
        // at 2. A new id needs an unused slot, and the count of 130 here and in the constructor
        // must grow with it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_plug_introduction, 3);
        sViewsWithIds.put(R.id.tv_plug_introduction, 4);
        sViewsWithIds.put(R.id.ll_game_plug_title, 5);
        sViewsWithIds.put(R.id.tv_game_speed, 6);
        sViewsWithIds.put(R.id.tv_connector, 7);
        sViewsWithIds.put(R.id.tv_script, 8);
        sViewsWithIds.put(R.id.tv_sandbox_cloud, 9);
        sViewsWithIds.put(R.id.tv_sandbox_speed, 10);
        sViewsWithIds.put(R.id.tv_sandbox_google, 11);
        sViewsWithIds.put(R.id.tv_sandbox_start, 12);
        sViewsWithIds.put(R.id.ll_game_plug_content, 13);
        sViewsWithIds.put(R.id.linear_game_speed_change, 14);
        sViewsWithIds.put(R.id.tv_game_speed_title, 15);
        sViewsWithIds.put(R.id.tv_game_speed_content, 16);
        sViewsWithIds.put(R.id.linear_connector, 17);
        sViewsWithIds.put(R.id.tv_connector_title, 18);
        sViewsWithIds.put(R.id.tv_connector_content, 19);
        sViewsWithIds.put(R.id.linear_script, 20);
        sViewsWithIds.put(R.id.tv_script_title, 21);
        sViewsWithIds.put(R.id.tv_script_content, 22);
        sViewsWithIds.put(R.id.linear_player_archive, 23);
        sViewsWithIds.put(R.id.tv_player_archive_title, 24);
        sViewsWithIds.put(R.id.tv_player_archive_content, 25);
        sViewsWithIds.put(R.id.linear_sandbox_speed, 26);
        sViewsWithIds.put(R.id.tv_sandbox_speed_title, 27);
        sViewsWithIds.put(R.id.tv_sandbox_speed_content, 28);
        sViewsWithIds.put(R.id.linear_google_services, 29);
        sViewsWithIds.put(R.id.tv_google_services_title, 30);
        sViewsWithIds.put(R.id.tv_google_services_content, 31);
        sViewsWithIds.put(R.id.linear_sandbox_start, 32);
        sViewsWithIds.put(R.id.tv_sandbox_start_title, 33);
        sViewsWithIds.put(R.id.tv_sandbox_start_content, 34);
        sViewsWithIds.put(R.id.tv_script_condition, 35);
        sViewsWithIds.put(R.id.view_seat, 36);
        sViewsWithIds.put(R.id.tv_service_opening_information, 37);
        sViewsWithIds.put(R.id.linear_open_service, 38);
        sViewsWithIds.put(R.id.tv_open_service_state, 39);
        sViewsWithIds.put(R.id.tv_open_service_explain, 40);
        sViewsWithIds.put(R.id.cl_appDetail_open_service, 41);
        sViewsWithIds.put(R.id.line_appDetail_open_service, 42);
        sViewsWithIds.put(R.id.hsv_appDetail_open_service, 43);
        sViewsWithIds.put(R.id.ll_appDetail_open_service, 44);
        sViewsWithIds.put(R.id.relative_reminder, 45);
        sViewsWithIds.put(R.id.tv_reminder, 46);
        sViewsWithIds.put(R.id.tv_reminder_content, 47);
        sViewsWithIds.put(R.id.view_all_reminder, 48);
        sViewsWithIds.put(R.id.hsv_appDetail_imgContainer, 49);
        sViewsWithIds.put(R.id.ll_appDetail_imgContainer, 50);
        sViewsWithIds.put(R.id.linear_tag, 51);
        sViewsWithIds.put(R.id.tv_appDetail_tag_rlt, 52);
        sViewsWithIds.put(R.id.iv_more_tag, 53);
        sViewsWithIds.put(R.id.relative_travel_benefits, 54);
        sViewsWithIds.put(R.id.travel_benefits_title, 55);
        sViewsWithIds.put(R.id.linear_travel_benefits, 56);
        sViewsWithIds.put(R.id.tv_travel_conditions_success, 57);
        sViewsWithIds.put(R.id.tv_travel_conditions_out, 58);
        sViewsWithIds.put(R.id.tv_travel_conditions_in, 59);
        sViewsWithIds.put(R.id.tv_travel_status, 60);
        sViewsWithIds.put(R.id.relative_activity_bulletin, 61);
        sViewsWithIds.put(R.id.activity_bulletin_title, 62);
        sViewsWithIds.put(R.id.linear_activity_bulletin_content, 63);
        sViewsWithIds.put(R.id.tv_activity_rebate, 64);
        sViewsWithIds.put(R.id.tv_historical_activities, 65);
        sViewsWithIds.put(R.id.view_all_bulletin, 66);
        sViewsWithIds.put(R.id.view_all_bulletin_two, 67);
        sViewsWithIds.put(R.id.relative_revaluation_rebate, 68);
        sViewsWithIds.put(R.id.revaluation_rebate_title, 69);
        sViewsWithIds.put(R.id.rl_appDetail_auto_rebate, 70);
        sViewsWithIds.put(R.id.tv_rebate_distribution_method, 71);
        sViewsWithIds.put(R.id.apply_for_rebate, 72);
        sViewsWithIds.put(R.id.view_red_dot, 73);
        sViewsWithIds.put(R.id.tv_rebate_currency, 74);
        sViewsWithIds.put(R.id.rl_appDetail_double_recharge, 75);
        sViewsWithIds.put(R.id.tv_double_recharge_title, 76);
        sViewsWithIds.put(R.id.tv_double_recharge_num, 77);
        sViewsWithIds.put(R.id.revaluation_rebate_content, 78);
        sViewsWithIds.put(R.id.tv_apply_rebate, 79);
        sViewsWithIds.put(R.id.linear_rebate_paperwork, 80);
        sViewsWithIds.put(R.id.linear_form_rebate, 81);
        sViewsWithIds.put(R.id.tv_single_day_recharge, 82);
        sViewsWithIds.put(R.id.view_single_day_recharge, 83);
        sViewsWithIds.put(R.id.tv_daily_rebate, 84);
        sViewsWithIds.put(R.id.view_daily_rebate, 85);
        sViewsWithIds.put(R.id.tv_weekend_rebate, 86);
        sViewsWithIds.put(R.id.view_weekend_rebate, 87);
        sViewsWithIds.put(R.id.tv_holiday_rebate, 88);
        sViewsWithIds.put(R.id.rv_rebate, 89);
        sViewsWithIds.put(R.id.view_all_rebate, 90);
        sViewsWithIds.put(R.id.relative_abnormal_welfare, 91);
        sViewsWithIds.put(R.id.iv_abnormal_welfare_bg, 92);
        sViewsWithIds.put(R.id.revaluation_rebate_title_old, 93);
        sViewsWithIds.put(R.id.abnormal_welfare_title, 94);
        sViewsWithIds.put(R.id.view_abnormal_welfare, 95);
        sViewsWithIds.put(R.id.vip_price_title, 96);
        sViewsWithIds.put(R.id.view_vip_price, 97);
        sViewsWithIds.put(R.id.abnormal_welfare_content, 98);
        sViewsWithIds.put(R.id.rl_vip_form, 99);
        sViewsWithIds.put(R.id.rv_vip, 100);
        sViewsWithIds.put(R.id.view_all_welfare, 101);
        sViewsWithIds.put(R.id.relative_recent_updates, 102);
        sViewsWithIds.put(R.id.recent_updates_title, 103);
        sViewsWithIds.put(R.id.tv_latest_edition, 104);
        sViewsWithIds.put(R.id.view_recent_updates, 105);
        sViewsWithIds.put(R.id.latest_edition_content, 106);
        sViewsWithIds.put(R.id.view_all_edition, 107);
        sViewsWithIds.put(R.id.relative_product_brie, 108);
        sViewsWithIds.put(R.id.product_brief_title, 109);
        sViewsWithIds.put(R.id.product_brief_content, 110);
        sViewsWithIds.put(R.id.view_all_brief, 111);
        sViewsWithIds.put(R.id.relative_product_information, 112);
        sViewsWithIds.put(R.id.product_information_title, 113);
        sViewsWithIds.put(R.id.product_information_content, 114);
        sViewsWithIds.put(R.id.linear_support_type, 115);
        sViewsWithIds.put(R.id.tv_google, 116);
        sViewsWithIds.put(R.id.tv_cloud_storage, 117);
        sViewsWithIds.put(R.id.tv_mod_start, 118);
        sViewsWithIds.put(R.id.tv_sixty_four_bit, 119);
        sViewsWithIds.put(R.id.app_detail_report, 120);
        sViewsWithIds.put(R.id.relative_contact_service, 121);
        sViewsWithIds.put(R.id.contact_service_title, 122);
        sViewsWithIds.put(R.id.linear_contact_qq, 123);
        sViewsWithIds.put(R.id.tv_service_qq, 124);
        sViewsWithIds.put(R.id.linear_communication_group, 125);
        sViewsWithIds.put(R.id.tv_communication_group, 126);
        sViewsWithIds.put(R.id.relative_guess_you_like, 127);
        sViewsWithIds.put(R.id.abnormal_guess_you_like, 128);
        // Slot 129 is the highest index a 130-entry array holds, so this table is full at the
        // current capacity.
        sViewsWithIds.put(R.id.linear_guess_you_like, 129);
    }
    /**
     * Filled from slot 1, the LinearLayout that hosts the include; only its tag is touched here.
     */
    @NonNull
    public final android.widget.LinearLayout rootLayout2;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces that with 0x4.
     * Bits in use are 0x1 for a change reported by the include and 0x4 for a full invalidation,
     * and each write shown is made under synchronized(this).
     */
    public long mDirtyFlags = -1L;

    /**
     * Entry point from an inflater: maps the whole tree into a 130-entry array, then delegates to
     * the array constructor.
     */
    public FragmentAppDetailsTailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 130, sIncludes, sViewsWithIds));
    }
    public FragmentAppDetailsTailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor's parameters one by one, and each
        // index comes from the tables above. For example, R.id.abnormal_guess_you_like sits in
        // slot 128, so bindings[128] is the first view passed. Each cast expects the view type the
        // layout has in that slot, and a mismatch throws ClassCastException while the binding is
        // built. The 1 is the local field count, matching the single field id 0 handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[128]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[62]
            , (android.widget.ImageButton) bindings[120]
            , (android.widget.TextView) bindings[72]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailCloudArchivingBinding) bindings[2]
            , (android.widget.TextView) bindings[122]
            , (android.widget.HorizontalScrollView) bindings[49]
            , (android.widget.HorizontalScrollView) bindings[43]
            , (android.widget.ImageView) bindings[92]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.TextView) bindings[106]
            , (android.view.View) bindings[42]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[125]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[123]
            , (android.widget.LinearLayout) bindings[81]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[129]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[80]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[115]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.HorizontalScrollView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[109]
            , (android.widget.TextView) bindings[114]
            , (android.widget.TextView) bindings[113]
            , (android.widget.TextView) bindings[103]
            , (android.widget.RelativeLayout) bindings[91]
            , (android.widget.RelativeLayout) bindings[61]
            , (android.widget.RelativeLayout) bindings[121]
            , (android.widget.RelativeLayout) bindings[127]
            , (android.widget.RelativeLayout) bindings[108]
            , (android.widget.RelativeLayout) bindings[112]
            , (android.widget.RelativeLayout) bindings[102]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[68]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[93]
            , (android.widget.RelativeLayout) bindings[70]
            , (android.widget.RelativeLayout) bindings[75]
            , (android.widget.RelativeLayout) bindings[99]
            , (com.torvenix.pellanix.basecommons.view.MaxHeightRecyclerView) bindings[89]
            , (com.torvenix.pellanix.basecommons.view.MaxHeightRecyclerView) bindings[100]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[64]
            , (com.torvenix.pellanix.basecommons.weight.FlowLineLayout) bindings[52]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[117]
            , (android.widget.TextView) bindings[126]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[116]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[118]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[124]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[119]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[86]
            , (android.view.View) bindings[95]
            , (android.widget.TextView) bindings[111]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[107]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[101]
            , (android.view.View) bindings[85]
            , (android.view.View) bindings[105]
            , (android.view.View) bindings[73]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[83]
            , (android.view.View) bindings[97]
            , (android.view.View) bindings[87]
            , (android.widget.TextView) bindings[96]
            );
        this.rootLayout2 = (android.widget.LinearLayout) bindings[1];
        // Clears the tag mapBindings read to find this view, leaving the view's tag free for other
        // use.
        this.rootLayout2.setTag(null);
        // detailScrollView is the parent's field for the tree root in slot 0; its lookup tag is
        // cleared the same way.
        this.detailScrollView.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        // Runs last, after tags and the root tag are settled, so the binding is fully wired before
        // its first rebind is scheduled.
        invalidateAll();
    }

    /**
     * Marks this binding fully dirty and invalidates the include as well, so both rebind on the
     * next pass. requestRebind schedules that pass instead of running it inline.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 from the include is replaced by 0x4
                // alone. Nothing is lost, because executeBindings rebinds the include whatever the
                // bits are.
                mDirtyFlags = 0x4L;
        }
        cloudArchivingInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Reports work if this binding has any dirty bit or the include still has its own pending
     * bindings. For example, flags of 0 with an include awaiting a rebind still yield true.
     */
    @Override
    public boolean hasPendingBindings() {
        // The lock is released before the include is asked, so the include's own check never runs
        // while this object is locked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cloudArchivingInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.vm is accepted; any other id returns false so the caller knows it did not
     * apply.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((AppDetailsTailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference in the parent's mVm field. It sets no dirty bit and requests no
     * rebind, so this call alone changes nothing on screen.
     */
    @Override
    public void setVm(@Nullable AppDetailsTailVM ViewModel) {
        this.mVm = ViewModel;
    }

    /**
     * Called by the base class when an observed local field changes. Id 0 is the cloud-archiving
     * include, routed here with its changed field id, and any other id gives false, so no rebind
     * is requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Worked case: the include reports BR._all, bit 0x1 is ORed in (0x4 becomes 0x5 if
                // still pending), and the true result lets the base class request a rebind.
                return onChangeCloudArchiving((com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailCloudArchivingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change to the include (BR._all) sets dirty bit 0x1; other field ids are ignored.
     */
    private boolean onChangeCloudArchiving(com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailCloudArchivingBinding CloudArchiving, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner on to the include as well, since the super call alone would not give it to
     * the nested binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cloudArchivingInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Clears the dirty bits without reading them, so no view of this tree is set from mVm here;
     * the only work left is the include's.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Asks the include to execute its own pending bindings within this same pass.
        executeBindingsOn(cloudArchivingInclude);
    }
}
