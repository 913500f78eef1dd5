/*
 * A node for an expandable adapter list that carries the same trumpet fields as TrumpetEntity,
 * plus a role position, parentId, a show-more switch and a no-bind switch. It always reports no
 * child nodes, so it sits in the tree as a leaf. parentId is only a stored number with no link to
 * a parent object. Values move in and out through plain getters and setters.
 */
package com.melvoto.mvp.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class TrumpetTwoEntity extends BaseExpandNode {
    private String name;
    private String position;//游戏角色位置

    /**
     * Stored only; nothing here checks that it matches any other node's id.
     */
    private int parentId;
    //    可用性状态：0：可用，1：不可用，顺序按可用排列在前
    private int availableness;
    /**
     * The default is 0 when not set, which the note beside it reads as not activated.
     */
    private int activationStatus;//1=已激活，0=未激活。未激活时，角色帐号显示为占位符。
    private int childUserId;
    private int currentTotalRecharge;//游戏累计充值金额
    private int totalRecharge;//游戏角色累计充值
    private String roleName;//游戏角色名
    private int sourceType;//1.免费喇叭，2.充值喇叭，3，交易喇叭
    private String tips;//提示文案
    private String createDate;
    private String buyDate;//喇叭过期时间
    private boolean flag;//喇叭是否被使用
    private boolean isShowMore;//是否需要展开，收起
    private boolean isNoBind;

    public boolean isNoBind() {
        return isNoBind;
    }

    /**
     * The bean-style name drops the is prefix, so the property reads as noBind; it stays false
     * until this is called.
     */
    public void setNoBind(boolean noBind) {
        isNoBind = noBind;
    }

    /**
     * Sets only isShowMore; every other field keeps its default (0, null or false), so an instance
     * made this way carries no user or role data until the setters run.
     */
    public TrumpetTwoEntity(boolean isShowMore) {
        this.isShowMore = isShowMore;
    }

    public TrumpetTwoEntity() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getAvailableness() {
        return availableness;
    }

    public void setAvailableness(int availableness) {
        this.availableness = availableness;
    }

    public int getActivationStatus() {
        return activationStatus;
    }

    public void setActivationStatus(int activationStatus) {
        this.activationStatus = activationStatus;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public int getChildUserId() {
        return childUserId;
    }

    public void setChildUserId(int childUserId) {
        this.childUserId = childUserId;
    }

    public int getCurrentTotalRecharge() {
        return currentTotalRecharge;
    }

    public void setCurrentTotalRecharge(int currentTotalRecharge) {
        this.currentTotalRecharge = currentTotalRecharge;
    }

    public int getTotalRecharge() {
        return totalRecharge;
    }

    public void setTotalRecharge(int totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Returns null rather than an empty list, so code reading this node's children must handle
     * null, and the node acts as a leaf in the tree.
     */
    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
