/*
 * Fragment base that turns ViewPager hints and show/hide changes into lazy-loading callbacks, and
 * can size a status-bar placeholder view. setUserVisibleHint and onHiddenChanged both go through
 * dispatchUserVisibleHint once rootView exists, and onViewCreated dispatches the visible state
 * that was pending before the view was built. A dispatch records isFragmentVisible, calls
 * onFragmentFirstVisible at most once per onCreate and then onFragmentVisibleChange, and pushes
 * the state down to visible child BaseStateBarLazyFragments. While the parent is invisible, a
 * visible event stops at the flag until the parent becomes visible and replays it.
 */
package com.torvenix.basecommonres.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torvenix.basecommonres.R;

import java.util.List;

/**
 * 懒加载Fragment
 */
public abstract class BaseStateBarLazyFragment extends Fragment {

    private static final String TAG = "StateBarLazyFragment";


    /**
     * 布局layout id
     *
     * @return id
     */
    protected abstract int layoutId();

    /**
     * Runs from onViewCreated on every view creation, including when the same rootView is handed
     * back, and before the first visibility dispatch.
     */
    protected abstract void initView(View rootView);// 初始化view的代码一定要写在initView方法内

    /**
     * 是否可见状态
     */
    private boolean isFragmentVisible;
    /**
     * 是否复用已创建的view
     */
    private boolean isReuseView;
    /**
     * 是否第一次可见
     */
    private boolean isFirstVisible;
    /**
     * 如果setUserVisibleHint()在rootView创建前调用时，那么
     * 就等到rootView创建完后才回调onFragmentVisibleChange(true)
     * 保证onFragmentVisibleChange()的回调发生在rootView创建完成之后，以便支持ui操作
     */
    private View rootView;

    /**
     * 设置是否使用 view 的复用，默认开启
     * view 的复用是指，ViewPager 在销毁和重建 Fragment 时会不断调用 onCreateView() -> onDestroyView()
     * 之间的生命函数，这样可能会出现重复创建 view 的情况，导致界面上显示多个相同的 Fragment
     * view 的复用其实就是指保存第一次创建的 view，后面再 onCreateView() 时直接返回第一次创建的 view
     */
    protected void setReuseView(boolean isReuse) {
        // Overwritten with true by initParam() in onCreate, so it only takes effect when called
        // between super.onCreate and onCreateView.
        isReuseView = isReuse;
    }

    /**
     * @return 当前 Fragment 是否处于可见状态标志
     */
    protected boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    /**
     * 实现 Fragment 数据的缓加载，第一次可见时回调
     */
    protected void onFragmentFirstVisible() {

    }

    /**
     * 实现 Fragment 数据的缓加载，每次可见或隐藏状态改变时回调
     */
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * 原理：setUserVisibleHint 该方法会先与生命周期函数执行，且在 fragment 可见与不可见时均会执行
     * <p>
     * fragment 从屏幕左侧滑动到屏幕正中间
     * ->先调用 setUserVisibleHint 方法
     * ->再调用生命周期函数
     * 也就是说，上面的过程中，调用该方法时，fragment还未创建，
     * 所以要进行view是否为null的判断
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, getClass().getSimpleName() + " setUserVisibleHint " + isVisibleToUser);
        // 在view没有初始化时
        if (rootView == null) {
            // The hint stays recorded in super, and onViewCreated dispatches it once the view
            // exists.
            return;
        }
        dispatchUserVisibleHint(isVisibleToUser);// 调用dispatchUserVisibleHint方法和专门用于懒加载的方法
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (rootView == null) {
            return;
        }
        Log.i(TAG, getClass().getSimpleName() + " onHiddenChanged " + hidden);
        // The negation turns hidden into invisible and shown into visible.
        dispatchUserVisibleHint(!hidden);
    }

    /**
     * 分发可见状态
     */
    private void dispatchUserVisibleHint(boolean visible) {
        //如果是要分发可见事件，则需要判断可见的Fragment的父Fragment是否是可见状态
        //如果父Fragment不可见，则当前Fragment也不可见
        //如果要分发的是不可见事件，则直接分发
        isFragmentVisible = visible;// 设置isFragmentVisible状态
        // isFragmentVisible is already updated when this returns. A child made visible under an
        // invisible parent therefore keeps its visible state without callbacks, and the parent's
        // dispatchChildVisibleState(true) later runs this again, this time past the check.
        if ((visible && isParentInvisible())) {
            return;
        }
        // 可见并且是第一次，则回调onFragmentFirstVisible
        if (isFirstVisible && visible) {
            onFragmentFirstVisible();
            // Reset only by initParam(), so the first-visible callback runs once for each
            // onCreate.
            isFirstVisible = false;
        }
        // 可见and不可见change的回调
        if (visible) {
            onFragmentVisibleChange(true);
            dispatchChildVisibleState(true);// 这里分发事件给子fragment
        } else {
            onFragmentVisibleChange(false);
            dispatchChildVisibleState(false);// 这里分发事件给子fragment
        }
    }

    /**
     * 处理setUserVisibleHint在嵌套Fragment中无效的问题
     */
    private void dispatchChildVisibleState(boolean visible) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> fragments = childFragmentManager.getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment child : fragments) {
                // A child must be this type, not hidden, and carry a true user visible hint to be
                // notified, so pages of a nested ViewPager that are not current are skipped.
                if (child instanceof BaseStateBarLazyFragment
                        && !child.isHidden()
                        && child.getUserVisibleHint()) {
                    ((BaseStateBarLazyFragment) child).dispatchUserVisibleHint(visible);
                }
            }
        }
    }

    /**
     * 判断父Fragment是否可见，不可见则直接返回，等父容器可见的时候再由它的父容器分发此时loading的事件
     */
    private boolean isParentInvisible() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            if (parentFragment instanceof BaseStateBarLazyFragment) {
                // A parent of this type answers from its tracked flag, and any other fragment from
                // isHidden and getUserVisibleHint.
                return !((BaseStateBarLazyFragment) parentFragment).isFragmentVisible();
            }
            return parentFragment.isHidden() || !parentFragment.getUserVisibleHint();

        }
        // A top-level fragment never counts as having an invisible parent.
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    /**
     * The view with id status_bar_fix in the layout; it is set only when getLayoutParams() returns
     * non-null and the layout contains that id.
     */
    protected View stateBarFixer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Log.i(TAG, getClass().getSimpleName() + " : onCreateView");
        // rootView survives onDestroyView, so with reuse on, later calls return the first inflated
        // view, and with reuse off, each call inflates again.
        if (rootView == null || !isReuseView) {
            rootView = inflater.inflate(layoutId(), container, false);// 子类实现后在这里找到分发下来的view并返回
        }

        //设置沉浸式
        if (getLayoutParams() != null) {
            // With a reused rootView this lookup and styling run again on the same view for each
            // onCreateView.
            stateBarFixer = rootView.findViewById(R.id.status_bar_fix);
            if (stateBarFixer != null) {
                stateBarFixer
                        .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                // The placeholder is painted white and takes whatever size the subclass returns.
                stateBarFixer.setLayoutParams(getLayoutParams());
            }
        }
        return rootView;
    }

    /**
     * Returning null, the default, skips the status-bar placeholder setup entirely.
     */
    protected ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, getClass().getSimpleName() + " : onViewCreated");
        if (rootView == null) {
            // Fills rootView when an overriding onCreateView produced the view without setting it
            // here.
            rootView = view;
        }
        initView(view);
        // 如果setUserVisibleHint()在rootView创建前调用时，需要等到view初始化完成后调用
        if (!isHidden() && getUserVisibleHint()) {
            // On each recreation of a reused view this can fire onFragmentVisibleChange(true)
            // again, while onFragmentFirstVisible stays suppressed.
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, getClass().getSimpleName() + " : onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, getClass().getSimpleName() + " : onDestroy");
    }

    /**
     * 初始化的变量
     */
    private void initParam() {
        isFirstVisible = true;
        isFragmentVisible = false;
        rootView = null;
        isReuseView = true;
    }

}
