package com.valretix.room.mobvista.platform.nativead;

import android.view.View;

import com.valretix.platform.nativead.express.OnCloseListener;
import com.valretix.platform.nativead.express.OnMediaViewClickListener;
import com.valretix.platform.nativead.express.OnRenderListener;

import java.util.List;

/**
 * 渲染展示view接口，定义通用渲染流程
 *
 *
 */
public interface IExpressNativeView<T> {

    /**
     * 设置关闭按钮点击事件
     */
    void setOnCloseListener(OnCloseListener listener);

    /**
     * 设置素材点击事件
     */
    void setOnMediaViewClickListener(OnMediaViewClickListener listener);

    /**
     * 设置渲染监听
     */
    void setOnRenderListener(OnRenderListener listener);

    /**
     * 渲染方法
     */
    void render(T ad);

    /**
     * 销毁方法
     */
    void destroy();

    /**
     * 获取要展示的view
     */
    View getView();

    /**
     * 获取需要响应点击事件的视图List
     */
    List<View> getClickableViewList();

}
