package core.app.base.ui.event

/** Closes the sandbox's loading page (ModDownloadInstallStartActivity subscribes to it, sticky); it carries no data. */
class LoadingFinishEvent
