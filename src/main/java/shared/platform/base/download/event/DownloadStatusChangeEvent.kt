package shared.platform.base.download.event

/** A download's state changed; screens with a download badge (ModChooseGameActivity) refresh it. */
class DownloadStatusChangeEvent
