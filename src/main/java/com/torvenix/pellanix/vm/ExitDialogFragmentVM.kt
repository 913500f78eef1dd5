/*
 * Adds no members, so all of its behaviour comes from BaseViewModel.
 */
package com.torvenix.pellanix.vm

import com.torvenix.pellanix.basecommons.base.BaseViewModel

class ExitDialogFragmentVM:BaseViewModel() {
}
