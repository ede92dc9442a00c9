/*
 * Chainable data holder for the inputs of a reservation: brand, school, parent, and either an
 * existing student or new child details.
 */
package com.jz.jar.business.request;

import com.jz.jar.media.enums.BrandEnum;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ReservationRequest {
    private BrandEnum brand;
    private String schoolId;
    private String uid;
    private String phone;
    private String suid;
    /**
     * A Boolean, so it can be null when the caller does not say.
     */
    private Boolean isExistStudent;
    private String name;
    private String sex;
    private String birthday;
}
