/*
 * Carries no data; posting an instance is itself the whole signal.
 */
package com.pellanix.basecommonlib.entity;

/**
 * @desc 角标删除状态修改事件
 */
public class DeleteStateChangeEvent {

    public DeleteStateChangeEvent() {

    }
}
