package com.torvenix.pellanix.widget.wheelView;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 轮视图适配器接口
 */
public interface WheelViewAdapter {

	/**
	 * 获取元素的数目
	 *
	 * @return 返回项目总数
	 */
	int getItemsCount();

	/**
	 * 给定的元素
	 *
	 * @param index       项目索引
	 * @param cachedView  活动项目重复使用或null
	 * @param parent      父容器
	 * @return 视图
	 */
	View getItem(int index, View cachedView, ViewGroup parent);

	/**
	 * 为空项目创建或重用
	 *
	 * @param cachedView 活动项目重复使用或null
	 * @param parent     父容器
	 * @return 视图
	 */
	View getEmptyItem(View cachedView, ViewGroup parent);

	/**
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 *
	 * @param observer the object that gets notified when the data set changes.
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that has previously been registered with this adapter via
	 * {@link #registerDataSetObserver}.
	 *
	 * @param observer the object to unregister.
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
