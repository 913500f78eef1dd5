/*
 * Subclasses androidx FileProvider without overrides, so it keeps the base behaviour unchanged.
 */
package com.calsator.libs.provider;

import androidx.core.content.FileProvider;

public class QSYFileProvider extends FileProvider {
}
