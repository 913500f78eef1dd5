/*
 * Reuses the children of a ViewGroup as a list of count items. Existing children are shown and
 * refilled, surplus ones are hidden, and missing ones are created by reflection from a class name.
 * The caller's callback fills each view.
 */
package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutMultiplex {

	
	public interface AddLayoutCallBack{
		
		/**
		 * isCreate is true for a newly constructed view and false for a reused child.
		 */
		void setDataToUi(View view, int position, boolean isCreate);

	}

	public void addLinerLayoutItem(Context activity,ViewGroup layout,int count,String classPath, LinearLayoutMultiplex.AddLayoutCallBack callback) {
		int layoutCount = layout.getChildCount();
		
		if(layoutCount == 0) {
			for(int i=0; i < count ; i++) {//如果线性布局一个item都没有，首次添加
				try {
					// The class named by classPath must be a View with a public (Context)
					// constructor; if creation or the callback throws, that position is skipped
					// and only logged.
					View childView = (View) Class.forName(classPath).getConstructor( new Class[] {Context.class} ).newInstance( new Object[] {activity} );
					callback.setDataToUi(childView, i, true);
					layout.addView(childView, i);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}else if(layoutCount >= count) {//1 已存在的itemUi多余需要的数量，隐藏出多余的。2 两者相等，只需给item填充数据
			//显示
			for(int i=0; i < count ; i++) {
				// E.g. 5 children and count 3: children 0-2 are shown and refilled, while 3-4 are
				// set GONE but kept for later reuse.
				layout.getChildAt(i).setVisibility(View.VISIBLE);
				callback.setDataToUi(layout.getChildAt(i), i, false);
			}
			//隐藏
			for(int i=count; i < layoutCount ; i++) {
				layout.getChildAt(i).setVisibility(View.GONE);
			}
			
		}else {//需要的数量大于已存在的itemUi，ui页面要新增

			//显示
			for(int i=0; i < layoutCount ; i++) {
				// E.g. 2 children and count 4: both children are refilled, then positions 2 and 3
				// are created and added.
				layout.getChildAt(i).setVisibility(View.VISIBLE);
				callback.setDataToUi(layout.getChildAt(i), i, false);
			}
			//新增
			for(int i=layoutCount; i < count ; i++) {
				try {
					View childView = (View) Class.forName(classPath).getConstructor( new Class[] {Context.class} ).newInstance( new Object[] {activity} );
					callback.setDataToUi(childView, i, true);
					layout.addView(childView, i);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	
	}

}
