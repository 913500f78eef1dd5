/*
 * Serves as a no-argument factory that creates a new GameLibraryFragment on every call.
 */
package com.torvenix.pellanix.mvp.ui.activity

import com.torvenix.pellanix.appcenter.ui.fragment.gameLibrary.GameLibraryFragment

object GameLibraryFragmentProvider : Function0<GameLibraryFragment> {
    override fun invoke(): GameLibraryFragment {
        return GameLibraryFragment()
    }
}
