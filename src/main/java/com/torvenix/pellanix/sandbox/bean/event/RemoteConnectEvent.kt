package com.torvenix.pellanix.sandbox.bean.event

/** Posted on the EventBus when the 64-bit mod app's Hermes service is connected. */
class RemoteConnectEvent
