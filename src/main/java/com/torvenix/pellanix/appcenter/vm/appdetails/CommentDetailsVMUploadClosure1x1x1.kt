/*
 * Receives uploaded file URLs, writes one type and url pair per URL into the shared request map,
 * then sends the reply through the view model.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import app.core.base.config.AppConfig

class CommentDetailsVMUploadClosure1x1x1(
    private val map: MutableMap<String, Any>,
    private val vm: CommentDetailsVM
) : Function1<List<String>, Unit> {
    override fun invoke(urls: List<String>) {
        // Indexing from zero gives keys like commentFileList[0].url and commentFileList[1].url for
        // two URLs.
        urls.forEachIndexed { index, s ->
            map.put("commentFileList[$index].type", AppConfig.appMode)
            map.put("commentFileList[$index].url", s)
        }
        // Chooses the reply call from special.
        if (vm.special) {
            vm.addSpecialReply(map)
        } else {
            vm.addAppReply(map)
        }
    }
}
