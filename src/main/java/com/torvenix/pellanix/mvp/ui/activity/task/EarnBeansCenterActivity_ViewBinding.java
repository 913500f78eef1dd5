/*
 * Connects an EarnBeansCenterActivity to the views of its inflated layout and later releases them.
 * The one-argument constructor uses the window's decor view as the lookup root and delegates to
 * the two-argument one. That constructor resolves each id with Utils and writes the view straight
 * into a package-visible field of the activity, so those fields must keep the names and types used
 * here. unbind nulls the same fields and works only once per binding object.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.basecommonres.R;

public class EarnBeansCenterActivity_ViewBinding implements Unbinder {
    /**
     * Keeps the activity so that unbind can reach its fields. It becomes null after unbind, which
     * is how a second unbind is detected.
     */
    private EarnBeansCenterActivity target;

    @UiThread
    public EarnBeansCenterActivity_ViewBinding(EarnBeansCenterActivity target) {
        // The decor view covers the whole window, so every id in the content can be found. The
        // activity's content view must already be set, or each required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EarnBeansCenterActivity_ViewBinding(EarnBeansCenterActivity target, View source) {
        this.target = target;

        // Ids come from three resource classes: the action bar from basecommonres, the scroll view
        // and divider from forum, and every other view from help. Each lookup throws
        // IllegalStateException naming the field when the id is absent or the view has another
        // type.
        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'mActionBar'", SyvimexActionBar.class);
        target.taskMyOctopus = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.task_my_octopus, "field 'taskMyOctopus'", TextView.class);
        target.taskContinuousSign = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.task_continuous_sign, "field 'taskContinuousSign'", TextView.class);
        target.taskRecyclerDate = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.task_recycler_date, "field 'taskRecyclerDate'", RecyclerView.class);
        target.taskSignImmediately = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.task_sign_immediately, "field 'taskSignImmediately'", TextView.class);
        target.taskRecyclerNovice = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.task_recycler_novice, "field 'taskRecyclerNovice'", RecyclerView.class);
        target.linearNovice = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.linear_novice, "field 'linearNovice'", LinearLayout.class);
        target.linearDate = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.linear_date, "field 'linearDate'", LinearLayout.class);
        target.tvPointNumOne = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.tv_pointNum_one, "field 'tvPointNumOne'", TextView.class);
        target.tvPointNumTwo = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.tv_pointNum_two, "field 'tvPointNumTwo'", TextView.class);
        target.tvPointNumThree = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.tv_pointNum_three, "field 'tvPointNumThree'", TextView.class);
        target.tvPointNumFour = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.tv_pointNum_four, "field 'tvPointNumFour'", TextView.class);
        target.tvPointNumFive = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.tv_pointNum_five, "field 'tvPointNumFive'", TextView.class);
        target.tvPointNumSix = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.tv_pointNum_six, "field 'tvPointNumSix'", TextView.class);
        target.tvPointNumSevern = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.tv_pointNum_severn, "field 'tvPointNumSevern'", TextView.class);
        target.ivSignSuccess = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.iv_sign_success, "field 'ivSignSuccess'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        // This lookup has no type check, so any View subclass is accepted for viewLine.
        target.viewLine = Utils.findRequiredView(source, com.torvenix.forum.R.id.view_line, "field 'viewLine'");
        target.relativeExchange = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.relative_exchange, "field 'relativeExchange'", RelativeLayout.class);
        target.linearSign = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.linear_sign, "field 'linearSign'", LinearLayout.class);
        target.linearVideo = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.linear_video, "field 'linearVideo'", LinearLayout.class);
        target.tvToDay = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.tv_today, "field 'tvToDay'", TextView.class);
        target.tvFrequency = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
        target.tvWatchImmediately = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.tv_watch_immediately, "field 'tvWatchImmediately'", TextView.class);
        target.linearDetailsBean = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.linear_details_bean, "field 'linearDetailsBean'", LinearLayout.class);
        target.linearTvDate = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.linear_tv_date, "field 'linearTvDate'", LinearLayout.class);
        target.linearReward = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.linear_reward, "field 'linearReward'", LinearLayout.class);
        target.mTaskExchangeMall = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.task_exchange_mall, "field 'mTaskExchangeMall'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EarnBeansCenterActivity target = this.target;
        // A first call clears target, so a second call finds null and throws instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the activity reference first means the binding no longer holds the activity,
        // even though the fields below are still being cleared.
        this.target = null;

        // Clearing every bound field lets the view tree be collected once the activity goes away.
        // After this, any code that uses these fields gets null and must not dereference them.
        target.mActionBar = null;
        target.taskMyOctopus = null;
        target.taskContinuousSign = null;
        target.taskRecyclerDate = null;
        target.taskSignImmediately = null;
        target.taskRecyclerNovice = null;
        target.linearNovice = null;
        target.linearDate = null;
        target.tvPointNumOne = null;
        target.tvPointNumTwo = null;
        target.tvPointNumThree = null;
        target.tvPointNumFour = null;
        target.tvPointNumFive = null;
        target.tvPointNumSix = null;
        target.tvPointNumSevern = null;
        target.ivSignSuccess = null;
        target.scrollView = null;
        target.viewLine = null;
        target.relativeExchange = null;
        target.linearSign = null;
        target.linearVideo = null;
        target.tvToDay = null;
        target.tvFrequency = null;
        target.tvWatchImmediately = null;
        target.linearDetailsBean = null;
        target.linearTvDate = null;
        target.linearReward = null;
        target.mTaskExchangeMall = null;
    }
}
