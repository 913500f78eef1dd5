/*
 * An empty class that carries the data binding BindingBuildInfo marker annotation.
 */
package app.config;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingStub {
}
