package com.lorrodex.com.modal.vendorlist;

import com.lorrodex.com.modal.address.AddressData;

/**
 * A listed vendor's shop address, with the same keys as a saved address.
 */
public class AddressId extends AddressData {
}
