/*
 * Subclasses the AndroidX FileProvider and inherits all of its behavior unchanged.
 */
package com.valretix.self.context;

import androidx.core.content.FileProvider;

public class AdFileProvider extends FileProvider {
}
