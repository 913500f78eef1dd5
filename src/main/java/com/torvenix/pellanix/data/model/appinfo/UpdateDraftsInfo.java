/*
 * Declares an empty class with no fields or methods, usable only as a type.
 */
package com.torvenix.pellanix.data.model.appinfo;

public class UpdateDraftsInfo {
}
