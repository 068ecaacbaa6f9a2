/*
 * Maintains diary incidences when a maintenance request runs normally; the reverse run changes
 * nothing. For each TINCIDENCIASAGENDA record whose FFIN has just been set, it closes the
 * incidence for every user. For each TINCIDENCIASAGENDADETALLE record, it copies the incidence to
 * a destination user, creates a follow-up incidence when ACCION is SCHEDULE, or does both. Keys
 * are always read through getRecordField, which throws VCI-001 when a value is missing or blank.
 * Rows are only looked up or written with fhasta equal to DEFAULT_EXPIRY_TIMESTAMP, that is, the
 * current version.
 */
package com.torravio.general.control;

import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.common.exception.TorravioException;
import com.torravio.common.hb.UtilHB;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Field;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;
import com.torravio.general.secuence.DiaryIncidenceSequence;
import com.torravio.hb.persistence.gene.Tdiaryincidence;
import com.torravio.hb.persistence.gene.TdiaryincidenceKey;
import com.torravio.processor.maintenance.MaintenanceCommand;

import java.sql.Timestamp;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class IncidenceManagement extends MaintenanceCommand{

	/**
	 * No user condition is included, so one query returns the current row of this incidence for
	 * every user who holds it.
	 */
	public static final String HQL_INCIDENCES_TO_FINISH = "from com.torravio.hb.persistence.gene.Tdiaryincidence tdi "+ 
			                                               " where tdi.pk.cincidenciaagenda=:cincidenciaagenda and tdi.pk.cidioma=:cidioma "+ 
			                                               " and tdi.pk.cpersona=:cpersona and tdi.pk.fhasta=:fhasta";
	
	public IncidenceManagement() {
	}

	@Override
	public Detail executeNormal(Detail pDetail) throws Exception {
		Table table=pDetail.findTableByName("TINCIDENCIASAGENDA");
		if (table!=null) {
			for (Record record : table.getRecords()) {
				Field field=record.findFieldByName("FFIN");
				// A null old value limits this to FFIN being filled in by this request, so a
				// record already closed earlier is not closed again.
				if (field!=null && field.getValue()!=null && StringUtils.isNotBlank(field.getStringValue()) && field.getOldValue()==null) {
					finishIncidenceForAllUsers(record);
				}
			}
		}
		table=pDetail.findTableByName("TINCIDENCIASAGENDADETALLE");
		if (table!=null) {
			for (Record record : table.getRecords()) {
				Field field=record.findFieldByName("CUSUARIO_DESTINO");
				if (field!=null && field.getValue()!=null && StringUtils.isNotBlank(field.getStringValue())) {
					// Copy and schedule are checked separately, so a single record can trigger
					// both.
					copyIncidence(record);
				}
				field=record.findFieldByName("ACCION");
				if (field!=null && field.getValue()!=null && StringUtils.isNotBlank(field.getStringValue()) && "SCHEDULE".equals(field.getStringValue())) {
					scheduleIncidence(record,pDetail);
				}
			}
		}
		return pDetail;
	}

	@Override
	public Detail executeReverse(Detail pDetail) throws Exception {
		// Nothing is undone on reverse; rows written by the normal run stay as they are.
		return pDetail;
	}
	
	private void copyIncidence(Record record) throws Exception{
		String language=getRecordField(record, "CIDIOMA").getStringValue();
		String user=getRecordField(record, "CUSUARIO").getStringValue();
		String userCopy=getRecordField(record, "CUSUARIO_DESTINO").getStringValue();
		Long incidence=getRecordField(record, "CINCIDENCIAAGENDA").getLongValue();
		Long cperson=getRecordField(record, "CPERSONA").getLongValue();
		//Revisa si el usuario destino ya tiene asignada la incidencia
		TdiaryincidenceKey tdiKey=new TdiaryincidenceKey(language, userCopy, cperson, incidence, ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
		Tdiaryincidence tdi=(Tdiaryincidence)Helper.getBean(Tdiaryincidence.class, tdiKey);
		// The destination user already holds the incidence, so it is reopened by clearing FFIN and
		// no clone is made.
		if (tdi!=null) {
			tdi.setFfin(null);
			Helper.saveOrUpdate(tdi);
			return;
		}
		// Otherwise the source user's current row is cloned. If the source has none, the method
		// ends without writing anything and without an error.
		tdiKey=new TdiaryincidenceKey(language, user, cperson, incidence, ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
		tdi=(Tdiaryincidence)Helper.getBean(Tdiaryincidence.class, tdiKey);
		if (tdi!=null) {
			Tdiaryincidence tdiCopy=(Tdiaryincidence)tdi.cloneMe();
			// Only the user part of the key changes, so the copy keeps the same incidence number,
			// person and language as the source.
			tdiCopy.getPk().setCusuario(userCopy);
			tdiCopy.setFfin(null);
			Helper.saveOrUpdate(tdiCopy);
		}
	}
	
	private void scheduleIncidence(Record record, Detail pDetail) throws Exception {
		// Follow-up data comes from the detail's header fields, not from the record. If
		// FSEGUIMIENTO, ASUNTO or DESCRIPCION is missing or blank, nothing is scheduled and no
		// error is raised.
		Field field=pDetail.findFieldByName("FSEGUIMIENTO");
		if (field!=null && field.getValue()!=null && StringUtils.isNotBlank(field.getStringValue())) {
			Timestamp schedule=field.getRealTimestampValue();
			field=pDetail.findFieldByName("ASUNTO");
			if (field!=null && field.getValue()!=null && StringUtils.isNotBlank(field.getStringValue())) {
				String asunto=field.getStringValue();
				field=pDetail.findFieldByName("DESCRIPCION");
				if (field!=null && field.getValue()!=null && StringUtils.isNotBlank(field.getStringValue())) {
					String detalle=field.getStringValue();
					String language=getRecordField(record, "CIDIOMA").getStringValue();
					String user=getRecordField(record, "CUSUARIO").getStringValue();
					Long incidence=getRecordField(record, "CINCIDENCIAAGENDA").getLongValue();
					Long cperson=getRecordField(record, "CPERSONA").getLongValue();
					TdiaryincidenceKey tdiKey=new TdiaryincidenceKey(language, user, cperson, incidence, ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
					Tdiaryincidence tdi=(Tdiaryincidence)Helper.getBean(Tdiaryincidence.class, tdiKey);
					if (tdi!=null) {
						Tdiaryincidence tdiCopy=(Tdiaryincidence)tdi.cloneMe();
						// A fresh number from DiaryIncidenceSequence makes the clone a separate
						// incidence, so the source row is left untouched by saveOrUpdate.
						tdiCopy.getPk().setCincidenciaagenda(DiaryIncidenceSequence.getNextIncidence()); 
						tdiCopy.setAsunto(asunto);
						tdiCopy.setDescripcion(detalle);
						tdiCopy.setFfin(null);
						tdiCopy.setFseguimiento(schedule);
						Helper.saveOrUpdate(tdiCopy);
					}
					
				}
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	private void finishIncidenceForAllUsers(Record record) throws Exception{
		String language=getRecordField(record, "CIDIOMA").getStringValue();
		Long incidence=getRecordField(record, "CINCIDENCIAAGENDA").getLongValue();
		Long cperson=getRecordField(record, "CPERSONA").getLongValue(); 
		// FFIN is known to be non-blank here, because executeNormal checked it before calling this
		// method.
		Timestamp endDate=getRecordField(record, "FFIN").getRealTimestampValue();
		UtilHB util=new UtilHB(HQL_INCIDENCES_TO_FINISH);
		util.setLong("cincidenciaagenda", incidence);
		util.setLong("cpersona", cperson);
		util.setString("cidioma", language);
		util.setTimestamp("fhasta", ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
		List<Tdiaryincidence> ltdi=util.getList(false);
		for (Tdiaryincidence tdi : ltdi) {
			// Each matching row gets the same end date from the record that triggered the change.
			tdi.setFfin(endDate);
			Helper.saveOrUpdate(tdi);
		}
	}
	
	/**
	 * Returns the named field only when it has a non-blank value. Otherwise it throws, and the
	 * message names the missing field, so callers can dereference the result without a null check.
	 */
	private Field getRecordField(Record record, String fieldName) {
		Field field=record.findFieldByName(fieldName);
		if (field!=null && field.getValue()!=null && StringUtils.isNotBlank(field.getStringValue())) {
			return field;
		} else {
			throw new TorravioException("VCI-001", "CAMPO {0} NO ENCONTRADO EN LOS REGISTROS DE LA TABLA", (Throwable)null, fieldName);
		}
	}

}
