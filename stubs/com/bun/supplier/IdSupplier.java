// Stand-in for the MSA device-identifier SDK (com.bun.miitmdid), a vendor aar no registry serves:
// it answers as a device without the identifier service, which is what this machine is.
package com.bun.supplier;

/** The device's advertising identifiers. */
public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
