package com.valretix.ioc.module.base;

/**
 * A module of the SDK, registered in ModuleManager under the interface that key() names.
 */
public interface IModule {
    Class key();
}
