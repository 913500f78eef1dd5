/*
 * Gson type token describing Map<String, Long>, so the generic type survives erasure.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import com.google.gson.reflect.TypeToken

class SandboxHomeFragmentSaveInstallTimeTypeClosure : TypeToken<Map<String, Long>>()
