package com.fennonor.ipc

/** Start options handed to the mod app with startModApp; the callers here pass none. */
class ModMessage
