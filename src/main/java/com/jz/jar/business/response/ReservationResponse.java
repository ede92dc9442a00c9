/*
 * Result of a reservation attempt, built only through the three factories below.
 */
package com.jz.jar.business.response;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * status: 0 成功, 1 已有预约, 2 失败
 */
@Data
@AllArgsConstructor
public class ReservationResponse {
    private int status;
    private String message;

    /**
     * Status 0 with a fixed success message.
     */
    public static ReservationResponse ok() {
        return new ReservationResponse(0, "预约成功");
    }

    /**
     * Status 1 signals the parent already holds a reservation.
     */
    public static ReservationResponse exist() {
        return new ReservationResponse(1, "已有预约");
    }

    /**
     * Status 2 carries a caller-supplied reason.
     */
    public static ReservationResponse failed(String message) {
        return new ReservationResponse(2, message);
    }
}
