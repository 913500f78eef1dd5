/*
 * Empty class with no fields; an instance carries only its type.
 */
package com.pellanix.basecommonlib.entity;

public class WXShareEvent {

}
