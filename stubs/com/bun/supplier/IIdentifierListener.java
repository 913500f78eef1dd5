// Stand-in for the MSA device-identifier SDK (com.bun.miitmdid), a vendor aar no registry serves:
// it answers as a device without the identifier service, which is what this machine is.
package com.bun.supplier;

/** Told whether the device gives identifiers, and the supplier when it does. */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
