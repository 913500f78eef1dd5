/*
 * An empty class with no fields or methods, so an instance carries only its type.
 */
package com.torvenix.pellanix.data.appshare;

public class UploadFail {
}
