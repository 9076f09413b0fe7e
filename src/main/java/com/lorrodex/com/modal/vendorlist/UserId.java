package com.lorrodex.com.modal.vendorlist;

import com.lorrodex.com.modal.orderHistory.ServiceProviderId;

/**
 * The user behind a listed vendor: id, name and photo URL, as a booking names its parties.
 */
public class UserId extends ServiceProviderId {
}
