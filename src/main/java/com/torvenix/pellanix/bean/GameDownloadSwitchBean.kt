package com.torvenix.pellanix.bean

/**
 * The answer of the sandbox blacklist switch request (api/platform/v1/sandbox-blacklist/get-switch);
 * no caller reads its fields.
 */
class GameDownloadSwitchBean
