package com.pellanix.basecommonlib.entity;

/**
 * Description： 定义信息的类型  消息中心类
 */
public class TransferGameCenterEvent {

    /***
     * jumpType :
     * 1, 具体地址，
     * 1.1 跳到游戏列表
     * 1.2 跳到衣忌装分类页
     * 1.3 其他标签：直接根据id
     * 2,跳到金币系统
     * 3,跳到游戏加速页
     * 4，礼包
     */

    private int mJumpType;//跳转到对应地址

    /**
     * The URL is null until set. Which jump types need it is not enforced here.
     */
    private String mJumpUrl;//跳转到对应界面

    /**
     * The type defaults to 0, which is not one of the documented jump types. Decimal subtypes such
     * as 1.1 cannot be stored in an int.
     */
    public int getJumpType() {
        return mJumpType;
    }

    public void setJumpType(int type) {
        this.mJumpType = type;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public void setJumpUrl(String url) {
        this.mJumpUrl = url;
    }
}
