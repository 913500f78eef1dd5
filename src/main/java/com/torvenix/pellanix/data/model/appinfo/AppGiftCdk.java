package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

/**
 * The CDK reply of a gift (api getCdk); its callers, the gift screens, are not in the build yet.
 */
public class AppGiftCdk implements Serializable {
}
