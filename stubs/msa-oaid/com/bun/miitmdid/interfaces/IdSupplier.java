/* Stand-in for the MSA device identifier SDK's identifiers (not served): only the OAID is read. */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
