/* Stand-in for the MSA device identifier SDK's result listener (not served). */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
