package com.lorrodex.com.modal.vendorlist;

import com.lorrodex.com.modal.address.AddressData;

import java.util.List;

/**
 * A listed vendor's shop address, with the same keys as a saved address.
 */
public class AddressId extends AddressData {

    /**
     * Coordinates as [longitude, latitude].
     */
    public List<Double> getGeoLocation() {
        return getGeoLocatin();
    }
}
