/*
 * Lists pending workflow authorizations assigned to a user and writes them into the
 * TAUTORIZACIONFLUJO table of a Detail. execute stores that table in a field. getFiltersDetail
 * then reads optional request, user and status criteria into fields and SQL fragments, getData
 * builds and binds one native query through armaQuery, and obtenerDatos with fillTable turn the
 * rows into records. The query joins unfinished flow instances with message log, transaction and
 * authorization rows, and without a request filter it also unions overdraft instances. Filter
 * state lives in instance fields, so getFiltersDetail must run before armaQuery and getData.
 */
package com.torravio.general.query;

import com.torravio.common.ApplicationDates;
import com.torravio.common.BeanManager;
import com.torravio.common.Helper;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Field;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;
import com.torravio.processor.query.QueryCommand;

import java.math.BigDecimal;
import java.util.List;

import org.hibernate.SQLQuery;

public class AuthMailBox extends QueryCommand {

	private static final long serialVersionUID = 1L;
	/**
	 * Optional criterion values. Each is null when its criterion is absent or blank, and each
	 * non-null one adds its SQL fragment and named parameter.
	 */
	private String solicitud;
	private String cusuario;
	private String estatus;
	/**
	 * SQL fragments appended after the base WHERE clause; they stay empty unless getFiltersDetail
	 * sets them.
	 */
	private String solicitudSQL = "";
	private String cusuarioSQL = "";
	private String estatusSQL = "";
	/**
	 * Number of rows to turn into records, set by obtenerDatos from the result size less any
	 * look-ahead row.
	 */
	private Integer count;
	/**
	 * Keys in table+column form, used as names of the output record fields and, for SOL, of the
	 * request criterion.
	 */
	private static final String CSUB = "TSUBSISTEMATRANSACCIONES+CSUBSISTEMA";
	private static final String CTRAN = "TSUBSISTEMATRANSACCIONES+CTRANSACCION";
	private static final String SOL = "TSOLICITUD+CSOLICITUD";
	private static final String DESC = "TSUBSISTEMATRANSACCIONES+DESCRIPCION";
	private static final String TMONTO = "TSOLICITUDPLAZO+MONTO";
	private static final String TMENSAJEUSUARIO = "TLOGMENSAJES+CUSUARIO";
	private static final String TMENSAJEREAL = "TLOGMENSAJES+FREAL";
	private static final String TINSTFLUJO = "TINSTANCIAFLUJO+NOMBREINSTANCIA";
	private static final String TNUMMENSAJE = "TLOGMENSAJES+NUMEROMENSAJE";
	private static final String CIDIOM = "TSUBSISTEMATRANSACCIONES+CIDIOMA";

	// Solo solicitudes con monto: préstamo, plazo o depósitos iniciales de vista
	private final String sql_amountNofilter = " and COALESCE((select SP.MONTOPRESTAMO from TSOLICITUDCOLOCACIONES SP"
			+ " WHERE SP.CSOLICITUD=TS.CSOLICITUD AND SP.SECUENCIA=TS.SECUENCIA"
			+ " AND SP.CPERSONA_COMPANIA=TS.CPERSONA_COMPANIA AND SP.FHASTA = :expiredate),"
			+ "		(select SPL.MONTO from TSOLICITUDPLAZO SPL"
			+ " WHERE SPL.CSOLICITUD=TS.CSOLICITUD AND SPL.SECUENCIA=TS.SECUENCIA"
			+ " AND SPL.CPERSONA_COMPANIA=TS.CPERSONA_COMPANIA AND SPL.FHASTA = :expiredate),"
			+ "		(select COALESCE(SV.DEPOSITOINICIALEFECTIVO,0)+COALESCE(SV.DEPOSITOINICIALCHEQUES,0)+COALESCE(SV.DEPOSITOINICIALTRANSFERENCIAS,0)"
			+ " from TSOLICITUDVISTA SV" + " WHERE SV.CSOLICITUD=TS.CSOLICITUD AND SV.SECUENCIA=TS.SECUENCIA"
			+ " AND SV.CPERSONA_COMPANIA=TS.CPERSONA_COMPANIA AND SV.FHASTA = :expiredate"
			+ "		 )) is not null ";

	/**
	 * Second UNION branch: open instances whose name starts with visOverdraft, matched to
	 * authorization rows for the same user that have no status yet. It selects seventeen columns
	 * in the same order as sqlaccounts, with the account number in place of the request code and
	 * the authorized amount as the amount.
	 */
	private final String sqlOverdrafts = " UNION"
			+ " select distinct c.csubsistema,c.ctransaccion, cast(tafj.ccuenta as decimal(19)),(select tcu.NOMBRECUENTA from tcuenta tcu where tcu.ccuenta=tafj.ccuenta and tcu.fhasta=:expiredate and tcu.CPERSONA_COMPANIA=:company) nombrecuenta,"
			+ " cast(tafj.montoautorizacion as decimal(16,2)),b.cusuario,cast(b.freal as date) freal,a.nombreinstancia,b.NUMEROMENSAJE, c.CIDIOMA,"
			+ " tafj.SAUTORIZACIONFLUJO,tafj.CUSUARIO_INGRESO, tafj.CSUBSISTEMA_AUTORIZA, tafj.CTRANSACCION_AUTORIZA,"
			+ " tafj.ESTATUS, tafj.CUSUARIO_AUTORIZA, tafj.VERSIONTRANSACCION"
			+ " from tinstanciaflujo a, tlogmensajes b, tsubsistematransacciones c , tautorizacionflujo tafj"
			+ " 		where a.numeromensaje = b.numeromensaje and"
			+ " 		b.csubsistema = c.csubsistema and b.ctransaccion = c.ctransaccion"
			+ " 		and a.finalizado = 0 and c.fhasta = :expiredate"
			+ " 		and b.CPERSONA_COMPANIA = :company and c.CIDIOMA = :language"
			+ " 							and (a.nombreinstancia like 'visOverdraft%' )"
			+ "  and tafj.NOMBREINSTANCIA = a.NOMBREINSTANCIA "
			+ "and tafj.CUSUARIO_AUTORIZA=:user " + "and tafj.ESTATUS is null";

	/**
	 * Main branch: unfinished flow instances tied to a request row of the company, joined to
	 * authorization rows for the given user that have no status. MONTO is the first non-null of
	 * the loan amount, the term amount or the sum of the three initial demand deposits, cast to
	 * two decimals.
	 */
	private final String sqlaccounts = " select distinct c.csubsistema,c.ctransaccion, TS.CSOLICITUD,TS.NOMBRECUENTA, "
			+ " CAST( COALESCE((select SP.MONTOPRESTAMO from TSOLICITUDCOLOCACIONES SP"
			+ " WHERE SP.CSOLICITUD=TS.CSOLICITUD AND SP.SECUENCIA=TS.SECUENCIA"
			+ " AND SP.CPERSONA_COMPANIA=TS.CPERSONA_COMPANIA AND SP.FHASTA = :expiredate ) , "
			+ " (select SPL.MONTO from TSOLICITUDPLAZO SPL"
			+ " WHERE SPL.CSOLICITUD=TS.CSOLICITUD AND SPL.SECUENCIA=TS.SECUENCIA"
			+ " AND SPL.CPERSONA_COMPANIA=TS.CPERSONA_COMPANIA AND SPL.FHASTA = :expiredate ) , "
			+ " (select COALESCE(SV.DEPOSITOINICIALEFECTIVO,0)+COALESCE(SV.DEPOSITOINICIALCHEQUES,0)+COALESCE(SV.DEPOSITOINICIALTRANSFERENCIAS,0)"
			+ " from TSOLICITUDVISTA SV" + " WHERE SV.CSOLICITUD=TS.CSOLICITUD AND SV.SECUENCIA=TS.SECUENCIA"
			+ " AND SV.CPERSONA_COMPANIA=TS.CPERSONA_COMPANIA AND SV.FHASTA = :expiredate ) "
			+ " ) as decimal(16,2)) as MONTO," + " b.cusuario,cast(b.freal as date) freal, a.nombreinstancia,"
			+ "b.NUMEROMENSAJE, c.CIDIOMA, " + " taf.SAUTORIZACIONFLUJO,taf.CUSUARIO_INGRESO, taf.CSUBSISTEMA_AUTORIZA,"
			+ " taf.CTRANSACCION_AUTORIZA, " + " taf.ESTATUS, taf.CUSUARIO_AUTORIZA, taf.VERSIONTRANSACCION "
			+ " from tinstanciaflujo a, tlogmensajes b, tsubsistematransacciones c, TSOLICITUD TS, tautorizacionflujo taf "
			+ " 		  where a.numeromensaje = b.numeromensaje and "
			+ " 		  b.csubsistema = c.csubsistema and b.ctransaccion = c.ctransaccion "
			+ " 		  and a.finalizado = 0 and c.fhasta = :expiredate "
			+ " 		  and b.CPERSONA_COMPANIA = :company and c.CIDIOMA = :language                           AND TS.NUMEROMENSAJE=a.NUMEROMENSAJE and TS.CPERSONA_COMPANIA= :company AND                        TS.FHASTA=:expiredate  "
			+ "and taf.NOMBREINSTANCIA = a.NOMBREINSTANCIA "
			+ "and taf.CUSUARIO_AUTORIZA=:user and taf.ESTATUS is null" + "";

	/**
	 * Set by execute and read by retornaObjeto, obtenerDatos and fillTable, so those rely on
	 * execute having found the table first.
	 */
	private Table table;

	/**
	 * Returns the same Detail, unchanged and unqueried when it has no TAUTORIZACIONFLUJO table.
	 * The approver bound to :user comes from the Detail's USUARIO field, not from the USUARIO
	 * criterion.
	 */
	public Detail execute(Detail pDetail) throws Exception {
		table = pDetail.findTableByName("TAUTORIZACIONFLUJO");
		if (table != null) {
			getFiltersDetail(table);
			List<Object> rs = getData(table.getPageNumber(), table.getRequestedRecords(), pDetail.getCompany(),
					pDetail.getLanguage(), (String) pDetail.findFieldByName("USUARIO").getValue());
			// Output labels listed in the order of the selected columns.
			String[] pColumns = new String[] { CSUB, CTRAN, SOL, DESC, TMONTO, TMENSAJEUSUARIO, TMENSAJEREAL,
					TINSTFLUJO, TNUMMENSAJE, CIDIOM, "SAUTORIZACIONFLUJO", "CUSUARIO_INGRESO", "CSUBSISTEMA_AUTORIZA",
					"CTRANSACCION_AUTORIZA", "ESTATUS", "CUSUARIO_AUTORIZA", "VERSIONTRANSACCION",
					"TSOLICITUD+NOMBRECUENTA" };
			obtenerDatos(rs, pColumns);
		}
		return pDetail;
	}

	@SuppressWarnings("unchecked")
	private List<Object> getData(Integer pPage, Integer pRequestRecords, Integer pCompany, String pLanguage, String user)
			throws Exception {
		// Sorts both UNION branches together, newest message date first, through the freal alias
		// that both branches define.
		String order = " order by freal desc ";
		String sqlsentence = armaQuery(order);
		SQLQuery sql;
		sql = Helper.getSession().createSQLQuery(sqlsentence);
		sql.setDate("expiredate", ApplicationDates.getDefaultExpiryDate());
		sql.setInteger("company", pCompany);
		sql.setString("language", pLanguage);
		sql.setString("user", user);
		// Each optional parameter is bound only when armaQuery has put its fragment in the SQL, as
		// Hibernate rejects parameter names the query does not declare.
		if (solicitud != null) {
			sql.setString("sol", solicitud);
		}
		if (cusuario != null) {
			sql.setString("cusuario", cusuario);
		}
		if (estatus != null) {
			sql.setString("estatus", estatus);
		}
		sql.setReadOnly(true);
		// Paging applies only when page and size are both positive; page 3 with 10 records skips
		// 20 rows and fetches up to 11. Otherwise every row is returned.
		if (pPage != null && pPage > 0 && pRequestRecords != null && pRequestRecords > 0) {
			sql.setFirstResult((pPage - 1) * pRequestRecords);
			// Un registro extra para saber si hay más páginas
			sql.setMaxResults(pRequestRecords + 1);
		}
		return sql.list();
	}

	/**
	 * With a request filter the overdraft UNION is left out, since its rows have no TS alias for
	 * :sol to match. The filter fragments and the amount check follow the first WHERE clause, so
	 * they only narrow the first branch.
	 */
	public String armaQuery(String order) {
		if (solicitud != null) {
			return sqlaccounts + solicitudSQL + cusuarioSQL + estatusSQL + sql_amountNofilter + order;
		} else {
			return sqlaccounts + solicitudSQL + cusuarioSQL + estatusSQL + sql_amountNofilter + sqlOverdrafts + order;
		}
	}

	/**
	 * Criteria are read through retornaObjeto on the table field. The request filter uses LIKE, so
	 * its value may carry SQL wildcards.
	 */
	public void getFiltersDetail(Table table) {
		solicitud = (String) this.retornaObjeto(SOL);
		cusuario = (String) this.retornaObjeto("USUARIO");
		estatus = (String) this.retornaObjeto("ESTATUS");
		if (solicitud != null) {
			solicitudSQL = " and TS.CSOLICITUD like :sol  ";
		}
		if (cusuario != null) {
			cusuarioSQL = " and taf.CUSUARIO_AUTORIZA = :cusuario  ";
		}
		if (estatus != null) {
			estatusSQL = " AND taf.ESTATUS = :estatus ";
		}
	}

	/**
	 * Returns the criterion value, or null when the criterion is missing, its value is null or its
	 * text form is empty, so a blank filter adds no condition.
	 */
	public Object retornaObjeto(String campo) {
		if (table.findCriterionByName(campo) != null && table.findCriterionByName(campo).getValue() != null) {
			return (table.findCriterionByName(campo).getValue().toString().compareTo("") == 0 ? null
					: table.findCriterionByName(campo).getValue());
		}
		return null;
	}

	/**
	 * With 11 rows for 10 requested, HasMorePages becomes 1 and count drops to 10; with 10 or
	 * fewer it becomes 0. An empty list leaves HasMorePages as it was and yields no records.
	 */
	public void obtenerDatos(List<Object> listado, String[] pColumns) throws Exception {
		count = listado.size();
		if (count != 0) {
			if (count > table.getRequestedRecords()) {
				table.setHasMorePages("1");
				count--;
			} else {
				table.setHasMorePages("0");
			}
		}
		fillTable(listado);

	}

	/**
	 * Rebuilds the table's records from scratch from the first count rows, which drops the
	 * look-ahead row. Each row is an Object array in the query's column order.
	 */
	private void fillTable(List<Object> listado) throws Exception {
		table.clearRecords();
		for (int i = 0; i < count; i++) {
			Record record = new Record();
			Object[] pObjects = (Object[]) listado.get(i);

			record.addField(new Field(CSUB, BeanManager.convertObject(pObjects[0], String.class)));

			record.addField(new Field(CTRAN, BeanManager.convertObject(pObjects[1], String.class)));

			record.addField(new Field(SOL, BeanManager.convertObject(pObjects[2], String.class)));

			// Index 3 holds the account name that either branch selects.
			record.addField(new Field(DESC, BeanManager.convertObject(pObjects[3], String.class)));

			// The amount is converted to BigDecimal and given scale 2, matching the decimal(16,2)
			// casts in both branches.
			BigDecimal bg = (BigDecimal) BeanManager.convertObject(pObjects[4], BigDecimal.class);
			record.addField(new Field(TMONTO, bg.setScale(2)));

			record.addField(new Field(TMENSAJEUSUARIO, BeanManager.convertObject(pObjects[5], String.class)));

			// The query has already cast the message date to a date.
			record.addField(new Field(TMENSAJEREAL, BeanManager.convertObject(pObjects[6], String.class)));

			record.addField(new Field(TINSTFLUJO, BeanManager.convertObject(pObjects[7], String.class)));

			record.addField(new Field(TNUMMENSAJE, BeanManager.convertObject(pObjects[8], String.class)));

			record.addField(new Field(CIDIOM, BeanManager.convertObject(pObjects[9], String.class)));

			record.addField(new Field("SAUTORIZACIONFLUJO", BeanManager.convertObject(pObjects[10], String.class)));

			record.addField(new Field("CUSUARIO_INGRESO", BeanManager.convertObject(pObjects[11], String.class)));

			record.addField(new Field("CSUBSISTEMA_AUTORIZA", BeanManager.convertObject(pObjects[12], String.class)));

			record.addField(new Field("CTRANSACCION_AUTORIZA", BeanManager.convertObject(pObjects[13], String.class)));

			record.addField(new Field("ESTATUS", BeanManager.convertObject(pObjects[14], String.class)));

			record.addField(new Field("CUSUARIO_AUTORIZA", BeanManager.convertObject(pObjects[15], String.class)));

			record.addField(new Field("VERSIONTRANSACCION", BeanManager.convertObject(pObjects[16], String.class)));

			table.addRecord(record);
		}
	}
}
