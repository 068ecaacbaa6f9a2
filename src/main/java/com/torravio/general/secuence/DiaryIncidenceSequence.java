/*
 * Assigns a new diary incidence number to a maintenance detail. executeNormal gets the next number
 * once from getNextIncidence, which queries the current maximum and adds one. It then writes that
 * number into every blank CINCIDENCIAAGENDA field of the header table and of the detail table.
 * executeReverse leaves the detail unchanged.
 */
package com.torravio.general.secuence;

import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Field;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;
import com.torravio.processor.maintenance.MaintenanceCommand;

import org.apache.commons.lang.StringUtils;
import org.hibernate.SQLQuery;

/**
 * Secuencia de un nuevo numero de incidencia de la agenda
 *
 */
public class DiaryIncidenceSequence extends MaintenanceCommand {

    @Override
    public Detail executeNormal(Detail detail) throws Exception {

        // Computed once so header and detail rows receive the same number.
        Long next = getNextIncidence();

        Table table = detail.findTableByName("TINCIDENCIASAGENDA");
        if (table != null) {
            for (Record record : table.getRecords()) {
                Field field = record.findFieldByName("CINCIDENCIAAGENDA");
                // Only fields with no value or an empty string are filled, so numbers already set
                // are kept.
                if(field != null && (field.getValue() == null || StringUtils.isEmpty(field.getStringValue()))) {
                    field.setValue(next);
                }
            }
        }

        table = detail.findTableByName("TINCIDENCIASAGENDADETALLE");
        if(table != null) {
            for (Record record : table.getRecords()) {
                Field field = record.findFieldByName("CINCIDENCIAAGENDA");
                if(field != null && (field.getValue() == null || StringUtils.isEmpty(field.getStringValue()))) {
                    field.setValue(next);
                }
            }
        }

        return detail;
    }

    @Override
    public Detail executeReverse(Detail detail) throws Exception {
        return detail;
    }

    /**
     * Obtener el siguiente numero para la incidencia de la agenda diaria
     * @return siguiente numero de incidente de agenda diario
     */
    public static Long getNextIncidence() {
        String sql = "SELECT MAX(CINCIDENCIAAGENDA) FROM TINCIDENCIASAGENDA WHERE FHASTA=:fhasta";

        SQLQuery query = Helper.createSQLQuery(sql);
        // Only rows whose FHASTA equals the default expiry timestamp count toward the maximum.
        query.setTimestamp("fhasta", ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);

        Object result = query.uniqueResult();
        // With no matching rows the maximum is null and counts as 0, giving 1; a maximum of 41
        // gives 42.
        Long next = Long.valueOf(String.valueOf(result!=null?result:0))+1;

        return next;
    }
	
}
