package shared.core.app.bus.event

/** The download list changed; screens with a download badge (BmMoreActivity) refresh it. */
class DownloadEvent
