/*
 * Gson type token that keeps Map<String, Long> available at runtime despite generic erasure.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import com.google.gson.reflect.TypeToken

class SandboxHomeFragmentInstallTimeSortTypeClosure : TypeToken<Map<String, Long>>()
