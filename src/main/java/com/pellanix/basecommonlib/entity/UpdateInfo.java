/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.pellanix.basecommonlib.entity;

public class UpdateInfo {
}
