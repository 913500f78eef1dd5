/*
 * ARouter provider contract with a single no-argument perform call.
 */
package com.torvenix.braroria.interfaces;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISkill extends IProvider {
    void perform();
}
