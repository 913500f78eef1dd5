/*
 * Makes a container show exactly size children while reusing the views it already holds. Existing
 * children are rebound and made visible. Surplus ones are hidden with GONE rather than removed,
 * and missing ones are created by reflection from a class name and appended. The listener binds
 * each visible position and learns whether the view is new.
 */
package app.appcenter.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
* 复用子视图类
*/
public class ChildViewSyncer {


    /**
     * 清单创建或更新元素
     * @param context
     * @param container 父容器
     * @param size 数量
     * @param viewClassName 视图类名
     * @param listener 回调
     */
    public void syncChildren(Context context, ViewGroup container, int size, String viewClassName, ChildViewListener listener) {

        // The count includes hidden children, so views hidden earlier are reused later. For
        // example, 5 children and size 3 binds 0 to 2 and hides 3 and 4, while 2 children and size
        // 4 rebinds 0 and 1 and creates 2 and 3.
        int oldChildCount = container.getChildCount();

        // 如果子 View 数量为 0，说明之前没有子 View
        if (oldChildCount == 0) {
            /* 全部新增 */
            for (int i = 0; i < size; i++) {
                try {
                    // The class must be a View with a public Context constructor; any failure is
                    // printed and that position gets no view.
                    View childView = (View) Class.forName(viewClassName).getConstructor(Context.class).newInstance(context);
                    // Binding runs before addView, so the new view is not yet attached when the
                    // listener sees it.
                    listener.onChildBound(childView, i, true);
                    container.addView(childView, i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else if (oldChildCount >= size) {
            /* 隐藏剩余元素，更新有效元素 */
            for (int i = 0; i < size; i++) {
                container.getChildAt(i).setVisibility(View.VISIBLE);
                listener.onChildBound(container.getChildAt(i), i, false);
            }
            for (int i = size; i < oldChildCount; i++) {
                container.getChildAt(i).setVisibility(View.GONE);
            }
        }else {
            /* 更新部分元素，新增剩余元素 */
            for (int i = 0; i < oldChildCount; i++) {
                container.getChildAt(i).setVisibility(View.VISIBLE);
                listener.onChildBound(container.getChildAt(i), i, false);
            }
            for (int i = oldChildCount; i < size; i++) {
                try {
                    View childView = (View) Class.forName(viewClassName).getConstructor(Context.class).newInstance(context);
                    listener.onChildBound(childView, i, true);
                    container.addView(childView, i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

        public interface ChildViewListener {
        void onChildBound(View view, int position, boolean isFirstInit);//view 是子 View，position 是第几个子 View，新创建时 isFirstInit 是 true
    }

}
