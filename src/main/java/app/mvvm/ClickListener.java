/*
 * Click listener type that adds nothing to View.OnClickListener.
 */
package app.mvvm;

import android.view.View;

public interface ClickListener extends View.OnClickListener {
}
