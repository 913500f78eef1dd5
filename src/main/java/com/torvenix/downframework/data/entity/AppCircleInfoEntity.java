package com.torvenix.downframework.data.entity;

/**
 * The extra (circle) information of an app in the download list, as api/app-new/v1/app/getExtByIds
 * returns it. Nothing reads its fields yet; it keeps the element type of that answer.
 */
public class AppCircleInfoEntity {
}
