package com.torvenix.pellanix.appcenter.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\b\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u000f\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004B\u000f\b\u0016\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007R\u001c\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u0004R\u001a\u0010\u0005\u001a\u00020\u0006X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u0007R\u0014\u0010\u000e\u001a\u00020\u000f8VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0010\u0010\u0011R\u001a\u0010\u0012\u001a\u00020\u0013X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0014\u0010\u0015\"\u0004\b\u0016\u0010\u0017\u00a8\u0006\u0018", d2 = {"Lcom/torvenix/pellanix/appcenter/data/bean/GameBrowseRecordsEntity;", "Lcom/chad/library/adapter/base/entity/MultiItemEntity;", "appInfoEntity", "Lcom/torvenix/pellanix/basecommons/bean/AppInfoEntity;", "(Lcom/torvenix/pellanix/basecommons/bean/AppInfoEntity;)V", "head", "", "(Ljava/lang/String;)V", "getAppInfoEntity", "()Lcom/torvenix/pellanix/basecommons/bean/AppInfoEntity;", "setAppInfoEntity", "getHead", "()Ljava/lang/String;", "setHead", "itemType", "", "getItemType", "()I", "type", "Lcom/torvenix/pellanix/appcenter/data/bean/RecordsType;", "getType", "()Lcom/torvenix/pellanix/appcenter/data/bean/RecordsType;", "setType", "(Lcom/torvenix/pellanix/appcenter/data/bean/RecordsType;)V", "appCenter_release"}, k = 1, mv = {1, 6, 0}, xi = 48)


public final class GameBrowseRecordsEntity implements MultiItemEntity {

    @NotNull
    public RecordsType type = RecordsType.CONTENT;

    @NotNull
    public String head = "";

    @Nullable
    public AppInfoEntity appInfoEntity;

    @Override
    public int getItemType() {
        return type.getType();
    }

    public GameBrowseRecordsEntity(@NotNull String head) {
        Intrinsics.checkNotNullParameter(head, "head");
        this.type = RecordsType.HEAD;
        this.head = head;

    }

    public GameBrowseRecordsEntity(@NotNull AppInfoEntity appInfoEntity) {
        Intrinsics.checkNotNullParameter(appInfoEntity, "appInfoEntity");
        this.type = RecordsType.CONTENT;
        this.appInfoEntity = appInfoEntity;

    }



    @Nullable
    public final AppInfoEntity getAppInfoEntity() {
        return appInfoEntity;
    }

    public final void setAppInfoEntity(@Nullable AppInfoEntity appInfoEntity) {
        this.appInfoEntity = appInfoEntity;
    }

    @NotNull
    public final String getHead() {
        return head;
    }

    public final void setHead(@NotNull String head) {
        Intrinsics.checkNotNullParameter(head, "<set-?>");
        this.head = head;
    }

    @NotNull
    public final RecordsType getType() {
        return type;
    }

    public final void setType(@NotNull RecordsType recordsType) {
        Intrinsics.checkNotNullParameter(recordsType, "<set-?>");
        this.type = recordsType;
    }
}
