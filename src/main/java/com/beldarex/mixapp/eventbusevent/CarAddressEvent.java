/*
 * Wraps one car address entity, set through the constructor but left publicly reassignable.
 */
package com.beldarex.mixapp.eventbusevent;

import com.beldarex.mixapp.entity.CarAddressEntity;

/**
 * <p> 存储常用地址
 */
public class CarAddressEvent {
    public CarAddressEntity carAddressEntity;
    public CarAddressEvent(CarAddressEntity carAddressEntity) {
        this.carAddressEntity = carAddressEntity;
    }
}
