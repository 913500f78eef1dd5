package com.torvenix.pellanix.appcenter.data.bean.gameLibrary;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0010\b\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\u0017\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006B\u000f\b\u0016\u0012\u0006\u0010\u0007\u001a\u00020\b\u00a2\u0006\u0002\u0010\tR\u001c\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\u000b\"\u0004\b\f\u0010\rR\u001a\u0010\u0002\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011R\u0014\u0010\u0012\u001a\u00020\u00138VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0014\u0010\u0015R\u001c\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0016\u0010\u0017\"\u0004\b\u0018\u0010\t\u00a8\u0006\u0019", d2 = {"Lcom/torvenix/pellanix/appcenter/data/bean/gameLibrary/GameShortVideoEntity;", "Lcom/chad/library/adapter/base/entity/MultiItemEntity;", "dataType", "Lcom/torvenix/pellanix/appcenter/data/bean/gameLibrary/DataType;", "appInfoEntity", "Lcom/torvenix/pellanix/basecommons/bean/AppInfoEntity;", "(Lcom/torvenix/pellanix/appcenter/data/bean/gameLibrary/DataType;Lcom/torvenix/pellanix/basecommons/bean/AppInfoEntity;)V", "subjectEntity", "Lcom/torvenix/pellanix/appcenter/data/bean/gameLibrary/GameShortVideoSubjectEntity;", "(Lcom/torvenix/pellanix/appcenter/data/bean/gameLibrary/GameShortVideoSubjectEntity;)V", "getAppInfoEntity", "()Lcom/torvenix/pellanix/basecommons/bean/AppInfoEntity;", "setAppInfoEntity", "(Lcom/torvenix/pellanix/basecommons/bean/AppInfoEntity;)V", "getDataType", "()Lcom/torvenix/pellanix/appcenter/data/bean/gameLibrary/DataType;", "setDataType", "(Lcom/torvenix/pellanix/appcenter/data/bean/gameLibrary/DataType;)V", "itemType", "", "getItemType", "()I", "getSubjectEntity", "()Lcom/torvenix/pellanix/appcenter/data/bean/gameLibrary/GameShortVideoSubjectEntity;", "setSubjectEntity", "appCenter_release"}, k = 1, mv = {1, 6, 0}, xi = 48)


public final class GameShortVideoEntity implements MultiItemEntity {

    @NotNull
    public DataType dataType = DataType.VIDEO;

    @Nullable
    public GameShortVideoSubjectEntity subjectEntity;
    @Nullable
    public AppInfoEntity appInfoEntity;

    @Override
    public int getItemType() {
        return dataType.getType();
    }

    public GameShortVideoEntity(@NotNull DataType dataType, @NotNull AppInfoEntity appInfoEntity) {
        Intrinsics.checkNotNullParameter(dataType, "dataType");
        Intrinsics.checkNotNullParameter(appInfoEntity, "appInfoEntity");
        this.dataType = dataType;
        this.appInfoEntity = appInfoEntity;
    }

    public GameShortVideoEntity(@NotNull GameShortVideoSubjectEntity subjectEntity) {
        Intrinsics.checkNotNullParameter(subjectEntity, "subjectEntity");
        this.dataType = DataType.SUBJECT;
        this.subjectEntity = subjectEntity;
    }

    @Nullable
    public final AppInfoEntity getAppInfoEntity() {
        return appInfoEntity;
    }

    public final void setAppInfoEntity(@Nullable AppInfoEntity appInfoEntity) {
        this.appInfoEntity = appInfoEntity;
    }

    @NotNull
    public final DataType getDataType() {
        return dataType;
    }

    public final void setDataType(@NotNull DataType dataType) {
        Intrinsics.checkNotNullParameter(dataType, "<set-?>");
        this.dataType = dataType;
    }

    @Nullable
    public final GameShortVideoSubjectEntity getSubjectEntity() {
        return subjectEntity;
    }

    public final void setSubjectEntity(@Nullable GameShortVideoSubjectEntity subjectEntity) {
        this.subjectEntity = subjectEntity;
    }
}
