package com.torvenix.pellanix.data.model.h5;

import java.io.Serializable;

/**
 * The reply of an H5 share report (shareReport); its callers are not in the build yet.
 */
public class H5Info implements Serializable {
}
