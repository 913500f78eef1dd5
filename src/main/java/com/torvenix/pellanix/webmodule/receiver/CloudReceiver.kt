/*
 * Handles incoming broadcasts by writing each received Intent's string form to the info log under
 * the CloudReceiver tag.
 */
package com.torvenix.pellanix.webmodule.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class CloudReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        intent.getStringExtra("phoneNum")
        Log.i("CloudReceiver", intent.toString())
    }
}
