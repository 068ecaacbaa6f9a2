/*
 * Builds the screen metadata for one transaction, identified by the SUBSYSTEM, TRANSACTION and
 * VERSION fields of the incoming Detail, and can then pass the filled Detail to QueryProcessor.
 * execute copies the request fields into a parameter map. setDetailParameters then runs the
 * prepare steps in a fixed order: behavior flags and script, the financial item table with its
 * exchange and origin-movement tables, control fields with labels, and the configured block tables
 * with their criteria and field structure. All prepare methods share the detail, sub, transaction,
 * version, autoQuery and parameters fields, so execute must set these first. Initial values
 * written as ${name} are resolved from the parameter map, and e_ parameters are written back as
 * fields at the end.
 */
package com.torravio.general.query;

import com.torravio.common.ApplicationDates;
import com.torravio.common.FileHelper;
import com.torravio.common.Helper;
import com.torravio.common.exception.TorravioException;
import com.torravio.common.hb.FieldDescriptionProperties;
import com.torravio.common.hb.FieldProperties;
import com.torravio.common.hb.UtilHB;
import com.torravio.common.helper.FormatDates;
import com.torravio.common.helper.SqlHelper;
import com.torravio.common.logger.TorravioLogger;
import com.torravio.dto.financial.ExchangeTypes;
import com.torravio.dto.financial.FinancialTypes;
import com.torravio.dto.management.Criterion;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Field;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;
import com.torravio.hb.persistence.trans.Tbehaviorformat;
import com.torravio.hb.persistence.trans.Tblockcriterionformat;
import com.torravio.hb.persistence.trans.Tblockfieldformat;
import com.torravio.hb.persistence.trans.Tblockfieldtagformat;
import com.torravio.hb.persistence.trans.TblockfieldtagformatKey;
import com.torravio.hb.persistence.trans.Tblockformat;
import com.torravio.hb.persistence.trans.Tcashitemtransaction;
import com.torravio.hb.persistence.trans.TcashitemtransactionKey;
import com.torravio.hb.persistence.trans.Tfieldformat;
import com.torravio.hb.persistence.trans.Tfieldtagformat;
import com.torravio.hb.persistence.trans.TfieldtagformatKey;
import com.torravio.hb.persistence.trans.Titemtransaction;
import com.torravio.hb.persistence.trans.Transaction;
import com.torravio.hb.persistence.trans.TransactionKey;
import com.torravio.hb.persistence.trans.Transactionid;
import com.torravio.hb.persistence.trans.TransactionidKey;
import com.torravio.processor.query.QueryCommand;
import com.torravio.processor.query.QueryProcessor;

import java.io.InputStream;
import java.sql.Clob;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.ScrollableResults;

public class TransactionMetadataQuery extends QueryCommand {

    private static final long serialVersionUID = 1L;

    /**
     * Names of the HQL named parameters used by the queries below. The same constants are passed
     * to the UtilHB setters, so the query text and the bindings stay in step.
     */
    private static final  String FHASTA ="fhasta";
    private static final  String VER ="ver";
    private static final String TRN ="trn";
    private static final String SUB ="sub";
    private static final String UNCHECKED = "unchecked";
	/**
	 * Selects the transaction's items in the request language, keeping only rubros whose cash item
	 * row has presentarenpagina '1'. Results are ordered by rubro, so the rows of the financial
	 * table follow that order. The subquery reuses the sub, trn and ver bindings but has no fhasta
	 * or language filter of its own.
	 */
	private static final String HQL_ITEMS = "SELECT ti FROM Titemtransaction ti WHERE "
            + "ti.pk.csubsistema = :" +SUB +" AND ti.pk.ctransaccion = " +
            ":" +TRN +" AND ti.pk.versiontransaccion = :" +VER +" AND ti.pk.fhasta = :" +FHASTA +
            " AND ti.pk.cidioma = :language AND ti.pk.rubro in (SELECT tcit.pk.rubro " +
            "FROM com.torravio.hb.persistence.trans.Tcashitemtransaction tcit WHERE " +
            "tcit.pk.csubsistema = :" +SUB +" AND tcit.pk.ctransaccion = " +
            ":" +TRN +" AND tcit.presentarenpagina = '1' " +
            "AND tcit.pk.versiontransaccion = :" +VER +" ) ORDER BY ti.pk.rubro";
    
	private static final String HQL_CONTROL_FIELDS = "FROM Tfieldformat ti WHERE " +
	                                                         "ti.pk.csubsistema = " +
	                                                         ":" +SUB +" AND " +
	                                                         "ti.pk.ctransaccion = " +
	                                                         ":" +TRN +" AND " +
	                                                         "ti.pk.versiontransaccion = " +
	                                                         ":" +VER +" AND ti.pk.fhasta=:" +FHASTA;
	private static final String HQL_TABLES = "FROM Tblockformat ti WHERE " +
            "ti.pk.csubsistema=:" +SUB 
            +" AND " +
            "ti.pk.ctransaccion = :" +TRN +" AND " +
            "ti.pk.versiontransaccion = :" +VER +" AND " +
            "ti.pk.fhasta=:" +FHASTA;
	/**
	 * Unlike the control-field query, this one also binds the block alias through the table
	 * parameter, so each call returns the fields of a single block.
	 */
	private static final String HQL_TABLE_FIELDS = "FROM Tblockfieldformat ti WHERE " +
	                                                       "ti.pk.csubsistema = " +
	                                                       ":" +SUB +" AND " +
	                                                       "ti.pk.ctransaccion = " +
	                                                       ":" +TRN +" AND " +
	                                                       "ti.pk.versiontransaccion = " +
	                                                       ":" +VER +" AND " +
	                                                       "ti.pk.bloque = :table AND" +
	                                                       " ti.pk.fhasta=:" +FHASTA;
	/**
	 * Scoped to one block through the table parameter, like HQL_TABLE_FIELDS. Each returned row
	 * becomes a Criterion on that block's Table.
	 */
	private static final String HQL_TABLE_CRITERIA = "FROM Tblockcriterionformat ti" +
	                                                         " WHERE " +
	                                                         "ti.pk.csubsistema = " +
	                                                         ":" +SUB +" AND " +
	                                                         "ti.pk.ctransaccion = " +
	                                                         ":" +TRN +" AND " +
	                                                         "ti.pk.versiontransaccion = " +
	                                                         ":" +VER +" AND " +
	                                                         "ti.pk.bloque = " +
	                                                         ":" +"table" +" AND " +
	                                                         "ti.pk.fhasta = :" +FHASTA;
	/**
	 * prepareBehavior reads only the first row this query returns.
	 */
	private static final String HQL_BEHAVIOR = "FROM Tbehaviorformat ti WHERE " +
	                                                   "ti.pk.csubsistema = " +
	                                                   ":" +SUB +" AND " +
	                                                   "ti.pk.ctransaccion = " +
	                                                   ":" +TRN +" AND " +
	                                                   "ti.pk.versiontransaccion = " +
	                                                   ":" +VER +" AND " +
	                                                   "ti.pk.versiontransaccion = " +
	                                                   ":" +VER +" AND ti.pk.fhasta = :" +FHASTA;
	/**
	 * Request state set in execute and read by every prepare method, so an instance serves one
	 * request at a time.
	 */
	private Detail detail;
	private String sub;
	private String transaction;
	private String version;
	/**
	 * Filled by prepareBehavior, which runs inside setDetailParameters before execute tests this
	 * flag. It stays false when no behavior row exists.
	 */
	private boolean autoQuery = false;
	/**
	 * Holds every non-null request field plus the det_* context values, and is the lookup table
	 * for ${name} initial values. It is created once per instance and this class never clears it.
	 */
	private Map<String, Object> parameters = new HashMap<String, Object>();

	/**
	 * Reads the transaction identity and the query switch from the request, builds all metadata,
	 * and returns the Detail as is unless a query is wanted. In that case QueryProcessor's result
	 * is returned instead.
	 */
	@Override
	public Detail execute(Detail pDetail) throws Exception {
		detail = pDetail;
		sub = (String) detail.findFieldByNameCreate("SUBSYSTEM").getValue();
		transaction = (String) detail.findFieldByNameCreate("TRANSACTION").getValue();
		version = (String) detail.findFieldByNameCreate("VERSION").getValue();
		// e__CONSULTAR equal to "1" requests data. A missing value is treated as "0", so the
		// compareTo below never sees null.
		String sQueryRequired = (String) detail.findFieldByNameCreate("e__CONSULTAR").getValue();
		if(sQueryRequired == null)
		    sQueryRequired = "0";
		boolean queryRequired =  sQueryRequired.compareTo("1") == 0 ;
		// Captured before setDetailParameters removes these fields from the detail, so the values
		// stay reachable through the map.
		for (Field f : detail.getFields()) {
			if(f.getValue()!=null) 
				parameters.put(f.getName(), f.getValue());
		}
		setDetailParameters();

		// autoQuery was already set by prepareBehavior during the call above. With neither flag
		// set, only the metadata is returned.
		if (!autoQuery && !queryRequired)
			return detail;

		QueryProcessor qp = new QueryProcessor();
		return qp.process(detail);
	}

	/**
	 * Adds the det_* context values to the map, strips the request inputs from the detail, and
	 * builds behavior, financial, control and table metadata in that order. It then restores the
	 * e_ inputs as fields.
	 */
	private void setDetailParameters() throws Exception {
		parameters.put("det_messageid", detail.getMessageid());
		parameters.put("det_company", detail.getCompany());
		parameters.put("det_user", detail.getUser());
		parameters.put("det_subsystem", detail.getSubsystem());
		parameters.put("det_transaction", detail.getTransaction());
		parameters.put("det_version", detail.getVersion());
		parameters.put("det_originoffice", detail.getOriginoffice());
		parameters.put("det_originbranch", detail.getOriginbranch());
		parameters.put("det_area", detail.getArea());
		parameters.put("det_terminal", detail.getTerminal());
		parameters.put("det_language", detail.getLanguage());
		// The accounting date is looked up through SqlHelper for the detail's company and origin
		// branch.
		parameters.put("det_accountingdate", SqlHelper.getInstance().getAccountingdate(detail.getCompany(),
		        detail.getOriginbranch()).getFcontable());
		parameters.put("det_branchName",detail.findFieldByNameCreate("_BranchName").getValue());
		parameters.put("det_officeName",detail.findFieldByNameCreate("_OfficeName").getValue());
		parameters.put("det_areaName",detail.findFieldByNameCreate("_AreaName").getValue());
		parameters.put("det_roleName",detail.findFieldByNameCreate("_RoleName").getValue());
		TorravioLogger.getLogger().debug("Parámetros para la transaccion "+sub+"/"+transaction+"/"+version+" "+parameters);
		// Removes every field whose name is a parameter key, so request inputs don't stay on the
		// detail as plain fields. They come back only through ${...} initial values or the e_ loop
		// below.
		for (String key : parameters.keySet())
			detail.removeField(key);

		prepareBehavior();
		// The exchange table is added only when the financial table got at least one item row.
		if(prepareFinantialTable()) {
			prepareExchangeTable();
		}
		prepareControlFields();
		prepareTables();
		// Keys starting with e_ are written back without the prefix; for example e_CCUENTA becomes
		// field CCUENTA. e__CONSULTAR is excluded because it is the query switch. det_ keys never
		// match this test.
		for (String key : parameters.keySet()) {
			if (key.indexOf("e_") == 0 && key.compareTo("e__CONSULTAR") != 0)
				detail.findFieldByNameCreate(key.substring(2)).setValue(parameters.get(key));
		}
	}

	/**
	 * Copies the cash-control flag, the behavior script and the query/save permissions onto the
	 * detail, and sets autoQuery from the first behavior row.
	 */
	private void prepareBehavior() throws Exception {
		TransactionidKey idk = new TransactionidKey(sub, transaction, version);
		Transactionid id = Helper.getSession().get(Transactionid.class, idk);
		// Any exception while copying the flag, including the one raised when no Transactionid row
		// exists, is ignored. The field is created, but its value is left unset.
		try {
			detail.findFieldByNameCreate("_ControlRequired").setValue(id.getControlaefectivo());
		} catch (Exception e) {
		}
		UtilHB util = new UtilHB(HQL_BEHAVIOR);
		util.setString(SUB, sub);
		util.setString(TRN, transaction);
		util.setString(VER, version);
		util.setTimestamp(FHASTA, FormatDates.getDefaultExpiryTimestamp());
		ScrollableResults scroll = util.getScroll();
		try {
			// With no behavior row, the method returns early: no script or permission fields are
			// set and autoQuery stays false. The finally block still closes the scroll.
			if (!scroll.next())
				return;
			Tbehaviorformat behavior = (Tbehaviorformat) scroll.get()[0];
			if (behavior == null)
				return;
			String javaScript = "";
			Clob cjs = behavior.getJavascript();
			if (cjs != null) {
				// The Clob is read as an ASCII stream into a String. A null Clob leaves the script
				// as an empty string, so _JSBehavior is always set once a row exists.
				InputStream iJs = cjs.getAsciiStream();
				javaScript = FileHelper.readStream(iJs);
				iJs.close();
			}
			detail.findFieldByNameCreate("_JSBehavior").setValue(javaScript);
			detail.findFieldByNameCreate("_QueryAllowed").setValue(behavior.getPermiteconsulta());
			detail.findFieldByNameCreate("_SaveAllowed").setValue(behavior.getPermitemantenimiento());
			// Only the exact string "1" turns auto query on; null or any other value leaves it
			// off.
			autoQuery = behavior.getAutoconsulta()!= null && behavior.getAutoconsulta().compareTo("1") == 0;
		} finally {
			scroll.close();
		}
	}
	
	/**
	 * Sets TITLE from the transaction description, or from the fixed Spanish default when no
	 * Transaction row exists. It then adds one labelled field to the detail for each control field
	 * row.
	 */
	private void prepareControlFields() throws Exception {
		TransactionKey  key = new TransactionKey(detail.getLanguage(),sub,transaction,version,ApplicationDates.getDefaultExpiryTimestamp());
		Transaction trn = Helper.getSession().get(Transaction.class, key);  
		detail.findFieldByNameCreate("TITLE").setValue(trn==null?"Transacción Financiera":trn.getDescripcion());
		UtilHB util = new UtilHB(HQL_CONTROL_FIELDS);
		util.setString(SUB, sub);
		util.setString(TRN, transaction);
		util.setString(VER, version);
		util.setTimestamp(FHASTA, FormatDates.getDefaultExpiryTimestamp());
		List<Tfieldformat> fields = new ArrayList<Tfieldformat> ();
		// A TorravioException from getList means no control fields are defined. It is logged, and
		// the empty list makes the loop below do nothing.
		try {
		    fields = util.getList();
		} catch (TorravioException e) {
		    TorravioLogger.getLogger().debug("No de ha definido Campos de Control para la Transacción "+sub+"/"+transaction+"/"+version);
		}
		for (Tfieldformat tfieldsubsystemtransaction : fields) {
			TfieldtagformatKey k = new TfieldtagformatKey(detail.getLanguage(), sub, transaction, version, tfieldsubsystemtransaction.getPk().getCampo(),detail.getCompany(),FormatDates.getDefaultExpiryTimestamp());
			Tfieldtagformat des = Helper.getSession().get(Tfieldtagformat.class, k);
			// The control flag true makes setFieldValue also copy the initial value into the
			// field's current value. A missing label row makes prepareField throw, which is not
			// caught here.
			detail.addField(prepareField(tfieldsubsystemtransaction.getPk().getCampo(), tfieldsubsystemtransaction, des, true));
		}
	}

	/**
	 * Builds one Table per block row. If listing the blocks fails with TorravioException, the
	 * failure is logged and no tables are added. A TorravioException thrown while preparing an
	 * individual block lands in the same catch and stops the remaining blocks.
	 */
	private void prepareTables() throws Exception {
		try {
			UtilHB util =  new UtilHB(HQL_TABLES);
			util.setString(SUB, sub);
			util.setString(TRN, transaction);
			util.setString(VER, version);
			util.setTimestamp(FHASTA, FormatDates.getDefaultExpiryTimestamp());
			List<Tblockformat> blocks = util.getList();
			for (Tblockformat block : blocks) {
				prepareTable(block);
			}
		} catch (TorravioException e) {
			TorravioLogger.getLogger().debug("No de ha definido Tablas para la Transacción "+sub+"/"+transaction+"/"+version);
		}
	}

	/**
	 * The block's tabla becomes the table name and its bloque becomes the alias. The criterion and
	 * field queries look the block up by that alias.
	 */
	private void prepareTable(Tblockformat pBlock) throws Exception {
		Table table = new Table(pBlock.getTabla(), pBlock.getPk().getBloque());
		String aux = pBlock.getAutomatico();
		// A block is editable only when automatico is "1"; otherwise it is read-only.
		boolean bAux = aux != null && aux.compareTo("1") == 0;
		table.setReadonly(!bAux);
		aux = pBlock.getPaginar();
		bAux = aux != null && aux.compareTo("1") == 0;
		// Paging on ("1") means page 1 and requesting registros rows. Paging off leaves page 0 and
		// the default record count.
		table.setPageNumber(bAux ? 1 : 0);
		if (bAux)
			table.setRequestedRecords(pBlock.getRegistros());
		// A non-null multiregistro other than "1" overrides the paging above with a single record
		// on page 1. A null multiregistro keeps the paging settings.
		if(pBlock.getMultiregistro() != null && pBlock.getMultiregistro().compareTo("1") != 0) {
			table.setRequestedRecords(1);
			table.setPageNumber(1);
		}
			
		// Criteria are built before the field structure, and the table is attached to the detail
		// only after both have been built.
		prepareTableCriteria(table);
		prepareTableData(table);

		detail.addTable(table);
	}

	/**
	 * Turns each criterion row of the block into a Criterion with its condition, resolved initial
	 * value and optional order. A failed query is logged and leaves the table without criteria.
	 */
	private void prepareTableCriteria(Table pTable) throws Exception {
		UtilHB util = new UtilHB(HQL_TABLE_CRITERIA);
		util.setString(SUB, sub);
		util.setString(TRN, transaction);
		util.setString(VER, version);
		util.setString("table", pTable.getAlias());
		util.setTimestamp(FHASTA, FormatDates.getDefaultExpiryTimestamp());

		try {
			@SuppressWarnings("unchecked")
			List<Tblockcriterionformat> criterias = util.getList();

			for (Tblockcriterionformat criteria : criterias) {
				Criterion cri = new Criterion(criteria.getPk().getCriterio());
				cri.setCondition(criteria.getCondicion());
				Object initial = findInitValue(criteria.getValor());
				cri.setValue(initial);
				if (criteria.getOrden() != null)
					cri.setOrder(criteria.getOrden());
				pTable.addCriterion(cri);
			}
		} catch (TorravioException e) {
			TorravioLogger.getLogger().debug("No de ha definido Campos Para la Tabla: " + pTable.getAlias());
		}
	}

	/**
	 * Resolves a value that starts with "${" by stripping the first two and the last character and
	 * looking the result up in parameters. For example "${det_user}" gives the key det_user. An
	 * unknown key yields null, and any other text is returned unchanged. For the bare string "${",
	 * substring(2, 1) throws, so the raw text is returned.
	 */
	private Object findInitValue(String pInitial) {
		Object initial = pInitial;
		if (initial != null)
			try {
				if (pInitial.indexOf("${") == 0) {
					initial = pInitial.substring(2, pInitial.length() - 1);
					initial = parameters.get(initial);
				}
			} catch (Exception e) {
				initial = pInitial;
			}
		return initial;
	}

	/**
	 * Fills the table's structure record with the full field metadata and adds one empty data
	 * record with the same field names. The record holds values, and the structure describes how
	 * to show them.
	 */
	private void prepareTableData(Table pTable) throws Exception {
		UtilHB util = new UtilHB(HQL_TABLE_FIELDS);
		util.setString(SUB, sub);
		util.setString(TRN, transaction);
		util.setString(VER, version);
		util.setString("table", pTable.getAlias());
		util.setTimestamp(FHASTA, FormatDates.getDefaultExpiryTimestamp());

		try {
			List<Tblockfieldformat> fields = util.getList();
			// The structure and the empty record are attached before the loop, so they are present
			// even if some fields fail.
			Record rec = new Record(), structure = new Record();
			pTable.setStructure(structure);
			pTable.addRecord(rec);
			for (Tblockfieldformat field : fields) {
				// A TorravioException for one field, such as the missing-label error from
				// prepareField, skips only that field and is logged. Because the error is raised
				// before the record entry is created, the field is absent from both the structure
				// and the record.
				try {
					TblockfieldtagformatKey k = new TblockfieldtagformatKey(detail.getLanguage(), detail.getCompany(), sub, transaction, version, pTable.getAlias(), FormatDates.getDefaultExpiryTimestamp(), field.getPk().getCampo());
					Tblockfieldtagformat des = Helper.getSession().get(Tblockfieldtagformat.class, k);
					structure.addField(prepareField(field.getPk().getCampo(), field, des, false));
					rec.findFieldByNameCreate(field.getPk().getCampo());
				} catch (TorravioException e) {
				    TorravioLogger.getLogger().debug(e.getMessage());
				}  
			}
		} catch (TorravioException e) {
			TorravioLogger.getLogger().debug("No de ha definido Campos Para la Tabla: " + pTable.getAlias());
		}
	}

	/**
	 * Builds a Field from the format row and its language-specific description. pControl tells
	 * control fields, which get a current value, from table fields, which only get an initial
	 * value.
	 */
	private Field prepareField(String pName, FieldProperties pField, FieldDescriptionProperties pDes, boolean pControl)throws Exception{
		Field f = setFieldProperties(pName, pField);
		// A label is required only when mostraretiqueta is "1". Without a description row, such a
		// field raises GEN045 with the name and language. A field that hides its label gets a
		// single space as its label, even when a description exists.
		if(pDes != null && f.isShowLabel()) {
			f.setHint(pDes.getHint());
			f.setLabel(pDes.getEtiqueta());
		}else {
			if(f.isShowLabel()) {
				throw new TorravioException("GEN045","NO DEFINIDAS LA ETIQUETA PARA {0} EN IDIOMA {1}",new Object[] {pName,detail.getLanguage()});
			}else {
				f.setLabel(" ");
			}
		}
		f.setBind(pField.getCampobind());
		f = setFieldValue(f, pField,pControl);
		f.setInclude(pField.getIncluirpagina());
		// Hidden fields are pushed 200 places later in the order; for example orden 5 becomes 205
		// when hidden and stays 5 when shown. A null orden gives -1 either way.
		f.setOrder(pField.getOrden() == null ? -1 : pField.getOrden().intValue() + (f.isHidden() ? 200 : 0));
		f = setFieldPosition(f, pField);
		String aux = pField.getPosicionfija();
		// Only "1" makes the position absolute, so null or any other value keeps relative
		// placement.
		f.setAbsolute(aux != null && aux.compareTo("1") == 0);
		// A field counts as a combo exactly when combolistavalor is non-null.
		f.setCombo(pField.getCombolistavalor()!=null);
		f.setComboData(pField.getCombolistavalor());
		f.setComboId(pField.getComboidentificador());
		f.setComboLabel(pField.getCombopresenta());
		return f;
	}

	private Field setFieldPosition(Field f, FieldProperties pField) {
		// Missing coordinates default to 0.
		f.setX(pField.getPosicionx() == null ? 0 : pField.getPosicionx()
				.intValue());
		f.setY(pField.getPosiciony() == null ? 0 : pField.getPosiciony()
				.intValue());
		return f;
	}

	/**
	 * Copies the plain attributes of a format row. Size and display length default to 10 when
	 * null. Each flag (required, hidden, read-only, show label) is true only for the string "1".
	 */
	private Field setFieldProperties(String pName, FieldProperties pField) {
		Field f = new Field(pName);
		f.setDatatype(pField.getTipodato());
		f.setInclude(pField.getIncluirpagina());
		f.setSize(pField.getLongitud() == null ? 10 : pField.getLongitud()
				.intValue());
		f.setLength(pField.getCaracteresdespliegue() == null ? 10 : pField
				.getCaracteresdespliegue().intValue());
		f.setLov(pField.getDatalistavalor());
		f.setAditional(pField.getAdicionaldata());
		f.setChange(pField.getCambio());
		String aux = pField.getRequerido();
		f.setRequired(aux != null && aux.compareTo("1") == 0);
		aux = pField.getOculto();
		f.setHidden(aux != null && aux.compareTo("1") == 0);
		aux = pField.getSololectura();
		f.setReadOnly(aux != null && aux.compareTo("1") == 0);
		aux = pField.getMostraretiqueta();
		f.setShowLabel(aux != null && aux.compareTo("1") == 0);
		return f;
	}

	/**
	 * Dates, from java.sql or java.util, become the field value directly for both kinds of field.
	 * Any other non-null initial value is stringified; for example an Integer 5 becomes "5". That
	 * string is the initial value and, for control fields only, also the current value.
	 */
	private Field setFieldValue(Field f, FieldProperties pField,boolean pControl) {
		Object initial = findInitValue(pField.getValorinicial());
		if (initial instanceof Date || initial instanceof java.util.Date)
			f.setValue(initial);
		else {
			if (initial != null) {
				f.setInitValue("" + initial);
			    if(pControl)f.setValue("" + initial);
			}
		}
		return f;
	}

	/**
	 * Builds the read-only financial table with one record per item from getItems, using the
	 * matching cash item row for the VALOR flags and EFECTIVO. It returns true only when at least
	 * one item existed, and only then attaches the table.
	 */
	@SuppressWarnings(UNCHECKED)
	private boolean prepareFinantialTable() throws Exception {
		Table table = new Table("FINANCIERO", "FINANCIERO");
		table.setFinancial(true);
		table.setReadonly(true);
		boolean fin=false;
		List<Titemtransaction> items = getItems();
		for (Titemtransaction titemtransaction : items) {
		    fin=true;
			
			Record r = new Record();
			
			TcashitemtransactionKey ik = new TcashitemtransactionKey(titemtransaction.getPk().getCsubsistema(), 
																   titemtransaction.getPk().getCtransaccion(), 
																   titemtransaction.getPk().getVersiontransaccion(), 
																   titemtransaction.getPk().getRubro()); 
			// The cash item row is fetched with the same subsystem, transaction, version and rubro
			// as the item. Its requerido, sololectura and cambio control how VALOR is edited.
			Tcashitemtransaction tellerItem = Helper.getSession().get(Tcashitemtransaction.class, ik);
			r.findFieldByNameCreate("CODIGO").setValue(titemtransaction.getPk().getRubro());
			r.findFieldByNameCreate(FinancialTypes.DESCRIPCION.getName()).setValue(
					titemtransaction.getDescripcion());
			r.findFieldByNameCreate("CUENTA");
			r.findFieldByNameCreate("COMPANIA");
			r.findFieldByNameCreate("SUBCUENTA");
			r.findFieldByNameCreate("MONEDACUENTA");
			r.findFieldByNameCreate("CODIGOCONTABLE");
			r.findFieldByNameCreate("SUCURSALDESTINO");
            r.findFieldByNameCreate("OFICINADESTINO");
			r.findFieldByNameCreate("MONEDAORIGINAL");
			Field value = r.findFieldByNameCreate("VALOR");
			value.setRequired(tellerItem.getRequerido() != null && tellerItem.getRequerido().compareTo("1")==0);
			value.setReadOnly(tellerItem.getSololectura()!= null && tellerItem.getSololectura().compareTo("1")==0);
			value.setChange(tellerItem.getCambio());
			r.findFieldByNameCreate(FinancialTypes.CONCEPTO.getName());
			r.findFieldByNameCreate(FinancialTypes.DESCRIPCION.getName());
			r.findFieldByNameCreate("FECHAVENCIMIENTO");
			r.findFieldByNameCreate("EFECTIVO").setValue(tellerItem.getEfectivo());
			table.addRecord(r);
		}
		// When there are items, the financial table is attached, __FINANTIAL is set to "1", and
		// the origin-movement table is added. With no items, the detail is left untouched.
		if(fin) {
			detail.addTable(table);
			detail.findFieldByNameCreate("__FINANTIAL").setValue("1");
			prepareOriginMovementTable();
		}
		return fin;
	}

	/**
	 * Adds a read-only, non-financial table with one empty record holding the exchange columns. It
	 * is called only after the financial table has been built.
	 */
	private void prepareExchangeTable() throws Exception {
		Table table = new Table("EXCHANGE", "EXCHANGE");
		table.setFinancial(false);
		table.setReadonly(true);
		detail.addTable(table);
		Record r = new Record();
		r.findFieldByNameCreate(ExchangeTypes.ORIGENDESTINO.getName());
		r.findFieldByNameCreate("MONEDAMOVIMIENTO");
		r.findFieldByNameCreate("VALORMOVIMIENTO");
		r.findFieldByNameCreate("MONEDACUENTA");
		r.findFieldByNameCreate("VALORMONEDACUENTA");
		r.findFieldByNameCreate(ExchangeTypes.TIPODECAMBIO.getName());
		r.findFieldByNameCreate(ExchangeTypes.COTIZACIONCOMPRA.getName());
		r.findFieldByNameCreate(ExchangeTypes.COTIZACIONVENTA.getName());
		table.addRecord(r);
	}

	/**
	 * Adds a table named TMOVIMIENTOORIGEN, aliased __origin, with one empty record holding the
	 * listed columns. No values are preset.
	 */
	private void prepareOriginMovementTable() throws Exception {
	    Table table = new Table("TMOVIMIENTOORIGEN", "__origin");
        detail.addTable(table);
        Record r = new Record();
       
        String [] cols = {      "NUMEROMENSAJE",
        		            "CTIPOIDENTIFICACION", "CTIPOIDENTIFICACION_ORDENANTE", "CTIPOIDENTIFICACION_BENEFICIAR", 
        		            "CPERSONA_COMPANIA", 
        		            "IDENTIFICACION", "IDENTIFICACIONORDENANTE", "IDENTIFICACIONBENEFICIARIO", 
        		            "NOMBRELEGAL", "NOMBRELEGALORDENANTE","NOMBRELEGALBENEFICIARIO",
        		            "DIRECCION", "DIRECCIONORDENANTE","DIRECCIONBENEFICIARIO",
        		            "COFICINA", "CSUCURSAL", "CMONEDA",
        		            "FHTRANSACCION", "MONTO", "TIPOTRANSACCION", "ORIGENFONDOS" };
        
        
        for (String col:cols) {
            r.findFieldByNameCreate(col);
        }
        table.addRecord(r);
	}
	
	    
	/**
	 * Lists the financial items for the request language. Any TorravioException gives an empty
	 * list, which makes prepareFinantialTable return false.
	 */
	@SuppressWarnings(UNCHECKED)
    private List<Titemtransaction> getItems() throws Exception {
        try {
            UtilHB hb = new UtilHB(TransactionMetadataQuery.HQL_ITEMS);
            hb.setString(SUB, sub);
            hb.setString(TRN, transaction);
            hb.setString(VER, version);
            hb.setString("language", detail.getLanguage());
            // As a side effect, the detail's subsystem, transaction and version are set to the
            // requested identity before the query runs.
            detail.setSubsystem(sub);
            detail.setTransaction(transaction);
            detail.setVersion(version);
            hb.setTimestamp(FHASTA, ApplicationDates.getDefaultExpiryTimestamp());
            return hb.getList();
        } catch (TorravioException e) {
            return new ArrayList<Titemtransaction>();
        }
    }
	
	/**
	 * Adds a read-only table of local checks with one record, only for subsystem "03" and
	 * transaction "6400". PARTICION is preset to "1", and COFICINA and CSUCURSAL both take the
	 * detail's origin branch.
	 */
	@SuppressWarnings(UNCHECKED)
    private void prepareChecksTable() throws Exception {
		
		if (sub.compareTo("03")!=0)
			return;
		
		if (transaction.compareTo("6400")!=0)
			return;
		Table table = new Table("TCUENTACHEQUESLOCALES", "CHEQUES");
		table.setFinancial(false);
		table.setReadonly(true);
		detail.addTable(table);
		
		Record r = new Record();
		r.findFieldByNameCreate("CUENTAGIRADA");
		r.findFieldByNameCreate("NUMEROCHEQUE");
		r.findFieldByNameCreate("RUTATRANSITO");
		r.findFieldByNameCreate("PARTICION").setValue("1");
		r.findFieldByNameCreate("FCARGA");
		r.findFieldByNameCreate("FCONTABLEDEPOSITO");
		r.findFieldByNameCreate("CPERSONA_COMPANIA");
		r.findFieldByNameCreate("CCUENTA");
		r.findFieldByNameCreate("COFICINA").setValue(detail.getOriginbranch());
		r.findFieldByNameCreate("CSUCURSAL").setValue(detail.getOriginbranch());
		r.findFieldByNameCreate("VALORCHEQUE");
		r.findFieldByNameCreate("FALIBERAR");
		r.findFieldByNameCreate("NUMEROMENSAJE");
		table.addRecord(r);
	}
}
