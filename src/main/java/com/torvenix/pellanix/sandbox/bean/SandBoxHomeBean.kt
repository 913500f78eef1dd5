/*
 * Wraps the non-null list of template sections for the sandbox home.
 */
package com.torvenix.pellanix.sandbox.bean

data class SandBoxHomeBean(val templates: List<TemplatesBean>)
