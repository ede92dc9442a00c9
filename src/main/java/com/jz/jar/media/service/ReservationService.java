/*
 * Counts, checks and inserts reservation rows, where status 1 marks a valid one.
 */
package com.jz.jar.media.service;

import static com.jz.jooq.media.Tables.RESERVATION;

import com.jz.jar.media.enums.BrandEnum;
import com.jz.jooq.media.tables.records.ReservationRecord;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ReservationService {
    @Autowired
    private DSLContext dsl;

    public int countValidReservation(BrandEnum brand, String puid) {
        // Counts valid reservations of a parent within one brand.
        return dsl.fetchCount(RESERVATION, RESERVATION.BRAND.eq(brand.name()), RESERVATION.UID.eq(puid), RESERVATION.STATUS.eq(1));
    }

    public boolean existValidReservation(String puid, String schoolId) {
        // Filters by school instead of brand.
        return dsl.fetchExists(RESERVATION, RESERVATION.UID.eq(puid), RESERVATION.SCHOOL_ID.eq(schoolId), RESERVATION.STATUS.eq(1));
    }

    public void saveRecord(ReservationRecord record) {
        // Inserts the record's values as a new row.
        dsl.executeInsert(record);
    }
}
