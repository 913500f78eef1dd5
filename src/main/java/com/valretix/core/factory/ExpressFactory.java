package com.valretix.core.factory;

import com.valretix.platform.nativead.AbstractExpressNativePlatform;

import java.util.HashMap;

/**
 * 【抽象工厂】
 */
public class ExpressFactory extends BasePlatformFactory<AbstractExpressNativePlatform> {

    public static ExpressFactory getInstance() {

        // Type code 11; the cast relies on getInstance building an ExpressFactory for that code.
        return (ExpressFactory) BasePlatformFactory.getInstance(11);

    }

    /**
     * a ad platform should has it's own factory
     * so give the platform name that the factory represent
     *
     * @return the platform name
     */
    @Override
    public String televisionType() {
        // Identifies this factory to ChannelTower when it injects the adapter config.
        return "Template";
    }

    @Override
    public void fillSpecialPlatform(HashMap<String, String> platformFacadeMap) {

    }
}
