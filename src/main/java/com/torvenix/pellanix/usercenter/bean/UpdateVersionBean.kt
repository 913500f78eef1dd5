/*
 * Defines a class with no fields, methods or constructor parameters.
 */
package com.torvenix.pellanix.usercenter.bean

class UpdateVersionBean
