/*
 * Builds and stores electronic invoice records from a posted voucher. For each voucher item whose
 * movement category appears in the company's BILLCATEGORIES parameter, it takes the next document
 * sequence and finds the parent item that the charge belongs to, the active billing range, and the
 * issuer and buyer data. From these it creates the invoice header, additional info, detail, tax
 * and payment rows. The per-item work passes through instance fields that invoiceElectronicInsert
 * fills before it calls the insert helpers, so those helpers depend on that order. The billing
 * range's advanced serial is saved together with the invoice rows in a single flush.
 */
package com.torravio.general.transaction;

import com.torravio.common.ApplicationDates;
import com.torravio.common.BeanManager;
import com.torravio.common.Helper;
import com.torravio.common.RequestData;
import com.torravio.common.exception.TorravioException;
import com.torravio.common.hb.UtilHB;
import com.torravio.common.helper.Constant;
import com.torravio.dto.management.Field;
import com.torravio.fin.common.Item;
import com.torravio.fin.common.Voucher;
import com.torravio.fin.helper.EndTransactionCommand;
import com.torravio.general.maintenance.ElectronicVoucherSequenceGenerator;
import com.torravio.hb.persistence.gene.Tconceptholdbacksourceid;
import com.torravio.hb.persistence.gene.Trangebillingpoints;
import com.torravio.hb.persistence.gene.TrangebillingpointsKey;
import com.torravio.hb.persistence.person.Taddressperson;
import com.torravio.hb.persistence.person.TaddresspersonKey;
import com.torravio.hb.persistence.person.Tperson;
import com.torravio.hb.persistence.person.TpersonKey;
import com.torravio.hb.persistence.trans.Feinvoice;
import com.torravio.hb.persistence.trans.Feinvoiceadditionaldetails;
import com.torravio.hb.persistence.trans.FeinvoiceadditionaldetailsKey;
import com.torravio.hb.persistence.trans.Feinvoiceadditionalinfo;
import com.torravio.hb.persistence.trans.FeinvoiceadditionalinfoKey;
import com.torravio.hb.persistence.trans.Feinvoicedetails;
import com.torravio.hb.persistence.trans.FeinvoicedetailsKey;
import com.torravio.hb.persistence.trans.Feinvoicepayment;
import com.torravio.hb.persistence.trans.FeinvoicepaymentKey;
import com.torravio.hb.persistence.trans.Feinvoicetaxdetails;
import com.torravio.hb.persistence.trans.FeinvoicetaxdetailsKey;
import com.torravio.hb.persistence.trans.Feinvoicetaxes;
import com.torravio.hb.persistence.trans.FeinvoicetaxesKey;
import com.torravio.hb.persistence.trans.Transaction;
import com.torravio.hb.persistence.trans.TransactionKey;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.hibernate.SQLQuery;

/**
 * Holds the state of the item being invoiced in instance fields, so one instance processes one
 * item at a time and each item overwrites the values left by the previous one.
 */
public class SendBillAuthorization implements EndTransactionCommand {

	/**
	 * Native SQL that reads a company system parameter's text value for the row whose fhasta
	 * equals the default expiry timestamp.
	 */
	private static final String SQL_TEXTO = "select tcps.VALORTEXTO from tcompaniaparametrossistema tcps where "
			+ "tcps.CPARAMETROSISTEMA=:name and tcps.CPERSONA_COMPANIA=:company and tcps.fhasta=:fhasta";

	/**
	 * HQL that loads a person's addresses of type CE that are valid at the default expiry
	 * timestamp; getEmail reads the direccion column of these rows.
	 */
	public static final String SENTENCE_EMAIL = "from com.torravio.hb.persistence.person.Taddressperson ta "
			+ "where ta.pk.cpersona=:cperson "
			+ " and ta.pk.fhasta=:expDate and ta.ctipodireccion='CE'";

	/**
	 * Value that getEmail returns when the person has no non-blank CE address.
	 */
	private static final String EMAIL = "EMAIL?";

	private static final String NAMEV = "name";

	private static final String COMPANYV = "company";

	private static final String FHASTAV = "fhasta";

	/**
	 * Used as the key for the sequence generator, as the document type of the billing range, as
	 * the invoice coddoc, and as a segment of the access key.
	 */
	private static final String BILLDOCUMENT = "01";

	private static final String CONCEPTHOLD = "001F";

	/**
	 * Written to the invoice, the payment key and the access key.
	 */
	private static final int ISSUE_TYPE_NORMAL = 1;

	private static final String SEND_STATUS_PENDING = "P";

	private String workPoint = null;

	private long secuence;

	private String serial = null;

	private Voucher voucher = null;

	private Tperson person;

	private Tperson personClient = null;

	private Item itemParent = null;

	private Taddressperson addressperson;

	private Taddressperson addressPersonClient;

	private Taddressperson branchAddressBean = null;

	private String branchAddress = null;

	private Feinvoice invoice = null;

	private Feinvoiceadditionalinfo invoiceadditionalinfo = null;

	private Feinvoicedetails invoicedetails = null;

	private Feinvoiceadditionaldetails invoiceadditionaldetails = null;

	private Feinvoicetaxes invoicetaxes = null;

	private Feinvoicetaxdetails invoicetaxdetails = null;

	private Tconceptholdbacksourceid conceptholdbacksourceid = null;

	/**
	 * The comma-split list is matched exactly against each item's category. For example, a
	 * parameter value of "A,B" accepts items with category "A" or "B", but not " B" or "AB".
	 */
	public void executeNormal(Voucher pVoucher) throws Exception {
		voucher = pVoucher;
		Item item;
		List<String> cat = Arrays.asList(obtainParameterObjectWithOutError("BILLCATEGORIES",
				pVoucher.getFinancialRequest().getCompany()).toString()
				.split(","));
		for (Object element : pVoucher.getItems()) {
			item = (Item) element;
			if (cat.contains(item.getMovement().getCategoria()))
				invoiceElectronicInsert(item);
		}
	}

	/**
	 * Sets every per-item field that the insert helpers read, then builds all rows and saves them.
	 * A failing lookup throws before anything is saved.
	 */
	private void invoiceElectronicInsert(Item item) throws Exception {
		secuence = ElectronicVoucherSequenceGenerator
				.getNextSequenceCode(BILLDOCUMENT);
		// Finds the item whose rubro equals this item's rubro_padre. The invoice amounts and the
		// buyer come from that parent, and only the tax value comes from the item itself.
		itemParent = getParentItem(item.getTitemdefinition()
				.getRubro_padre());
		TrangebillingpointsKey billingRecordKey = new TrangebillingpointsKey(
				itemParent.getMovement().getCpersona_compania(), String.valueOf(itemParent.getMovement().getCoficina_origen()),
				itemParent.getMovement().getCsucursal_origen(),
				BILLDOCUMENT,
				ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
		Trangebillingpoints trangebillingpoints = (Trangebillingpoints) Helper
				.getBean(Trangebillingpoints.class, billingRecordKey);
		if (trangebillingpoints == null) {
			throw new TorravioException(
					"REP-027",
					"NO SE HA ENCONTRADO REGISTROS PARA LA TABLA TPUNTOSFACTURACIONCIERRE PARA EL PUNTO DE " +
					"TRABAJO {0}, TIPO DE DOCUMENTO {1}, SUCURSAL {2}.",
					new Object[] { String.valueOf(itemParent.getMovement().getCoficina_origen()), BILLDOCUMENT,
							itemParent.getMovement().getCsucursal_origen() });
		}
		// A current serial equal to seriehasta is still accepted, so the last number of the range
		// can be issued before the next item fails here.
		if (trangebillingpoints.getSerieactual().compareTo(
				trangebillingpoints.getSeriehasta()) > 0) {
			throw new TorravioException("REP-027",
					"EL NUMERO DE SERIE ACTUAL SOBREPASA EL MAXIMO PERMITIDO PARA EL TALONARIO VIGENTE",
					new Object[0]);
		}
		// Pads the origin office to three digits, so office 7 becomes "007". leftPad does not
		// shorten longer values.
		workPoint = StringUtils.leftPad(String.valueOf(itemParent.getMovement()
				.getCoficina_origen()), 3, "0");
		// Nine-digit serial, so a current serial of 123 becomes "000000123". The same string is
		// used as the invoice secuencial and feeds the access key.
		serial = StringUtils.leftPad(String.valueOf(trangebillingpoints
				.getSerieactual()), 9, "0");
		TpersonKey personKey = new TpersonKey(RequestData.getDetail()
				.getCompany(), ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
		person = (Tperson) Helper.getBean(Tperson.class, personKey);
		TaddresspersonKey addresspersonKey = new TaddresspersonKey(RequestData
				.getDetail().getCompany(), Constant.BD_ONE_INTEGER,
				ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
		addressperson = (Taddressperson) Helper.getBean(Taddressperson.class,
				addresspersonKey);
		if (addressperson == null) {
			throw new TorravioException(
					"DPL126",
					"DIRECCIÓN NO ENCONTRADA. CPERSONA {0}, NUMERODIRECCION {1}.",
					new Object[] { addresspersonKey.getCpersona(),
							addresspersonKey.getNumerodireccion() });
		}
		// Looks for the address number of the company's juridical branch whose name matches the
		// request's origin branch. When no row or address is found, branchAddress keeps any
		// earlier value and then falls back to the company's first address if that value is blank.
		UtilHB branchAddressQuery = new UtilHB(
				"select t.numerodireccion " +
				"from Tbranchjuridical t where t.pk.cpersona = :person and t.pk.fhasta = :fhasta and t.nombre = :branch");
		branchAddressQuery.setInteger("person", RequestData.getDetail().getCompany());
		branchAddressQuery.setTimestamp(FHASTAV, ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
		branchAddressQuery.setString("branch", String.valueOf(RequestData.getDetail().getOriginBranch()));
		List<Integer> result = branchAddressQuery.getList();
		if (!result.isEmpty()) {
			TaddresspersonKey branchAddressKey = new TaddresspersonKey(RequestData.getDetail().getCompany(),
					result.get(0), ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
			branchAddressBean = (Taddressperson) Helper.getBean(Taddressperson.class, branchAddressKey);
			if (branchAddressBean != null)
				branchAddress = branchAddressBean.getDireccion();
		}
		if (StringUtils.isBlank(branchAddress))
			branchAddress =  addressperson.getDireccion();
		TpersonKey personCLientKey = new TpersonKey(itemParent.getMovement()
				.getCpersona_cliente(),
				ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
		personClient = (Tperson) Helper.getBean(Tperson.class, personCLientKey);
		TaddresspersonKey addressPersonClientKey = new TaddresspersonKey(
				itemParent.getMovement().getCpersona_cliente(),
				Constant.BD_ONE_INTEGER,
				ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
		addressPersonClient = (Taddressperson) Helper.getBean(
				Taddressperson.class, addressPersonClientKey);
		// Loaded with a plain string key rather than a composite key object.
		conceptholdbacksourceid = (Tconceptholdbacksourceid) Helper.getBean(
				Tconceptholdbacksourceid.class, CONCEPTHOLD);
		invoice = insertFeinvoice(item, trangebillingpoints);
		invoiceadditionalinfo = insertFeinvoiceadditionalinfo();
		invoicedetails = insertFeinvoicedetails();
		invoiceadditionaldetails = insertFeinvoiceadditionaldetails();
		invoicetaxes = insertFeinvoicetaxes(item);
		invoicetaxdetails = insertFeinvoicetaxdetails(item);
		// The payment total is the parent value plus the item value, for example 100.00 + 12.00 =
		// 112.00, which matches importetotal on the invoice.
		Feinvoicepayment payment = new Feinvoicepayment(
				new FeinvoicepaymentKey(secuence, ISSUE_TYPE_NORMAL), "06",
				itemParent
						.getMovement()
						.getValormonedacuenta()
						.add(
								item.getMovement().getValormonedacuenta()));
		// The serial is advanced before save so that the updated range is persisted in the same
		// flush as the invoice that used the previous number.
		trangebillingpoints.setSerieactual(trangebillingpoints.getSerieactual() + 1);
		save(invoice, invoiceadditionalinfo, invoicedetails,
				invoiceadditionaldetails, invoicetaxes, invoicetaxdetails,
				payment, trangebillingpoints);
	}

	private Feinvoice insertFeinvoice(Item cargo,
			Trangebillingpoints trangebillingpoints) throws Exception {
		// The environment value is read as text and converted to an Integer. It feeds both the
		// invoice and the access key.
		Integer ambient = (Integer) BeanManager.convertObject(
				obtainParameterObjectWithOutError("AMBIENTESRI",
						RequestData.getDetail().getCompany()), Integer.class);
		invoice = new Feinvoice();

		invoice.setPk(secuence);
		invoice.setAmbiente(ambient);
		invoice.setTipoemision(ISSUE_TYPE_NORMAL);
		invoice.setRazonsocial(person.getNombrelegal());
		invoice.setNombrecomercial(person.getNombrelegal());
		invoice.setRuc(person.getIdentificacion());
		invoice.setCoddoc(BILLDOCUMENT);
		invoice.setEstab(StringUtils.leftPad(
				trangebillingpoints.getEstablecimiento(), 3, "0"));
		invoice.setPtoemi(StringUtils.leftPad(workPoint, 3, "0"));
		invoice.setSecuencial(serial);
		invoice.setDirmatriz(addressperson.getDireccion());
		Date issueDate = new Date(cargo.getMovement().getFcontable().getTime());
		invoice.setFechaemision(new java.sql.Date(issueDate.getTime()));
		invoice.setDirestablecimiento(branchAddress);
		// Objects.toString with a null default leaves the field null when the parameter row is
		// missing.
		invoice.setContribuyenteespecial(Objects.toString(obtainParameterObjectWithOutError(
				"CODCONTRIBESPECIAL", RequestData.getDetail().getCompany()), null));
		invoice.setObligadocontabilidad("SI");
		// Maps the buyer's identification type to a buyer type code. PAS and PSE share the same
		// code, and any other type, including null, falls into the last branch.
		if ("CED".equals(personClient.getCtipoidentificacion()))
			invoice.setTipoidentificacioncomprador("05");
		else if ("RUC".equals(personClient.getCtipoidentificacion()))
			invoice.setTipoidentificacioncomprador("04");
		else if ("PAS".equals(personClient.getCtipoidentificacion()))
			invoice.setTipoidentificacioncomprador("06");
		else if ("PSE".equals(personClient.getCtipoidentificacion()))
			invoice.setTipoidentificacioncomprador("06");
		else
			invoice.setTipoidentificacioncomprador("07");
		invoice.setRazonsocialcomprador(personClient.getNombrelegal());
		invoice.setIdentificacioncomprador(personClient.getIdentificacion());
		invoice.setDircomprador(addressPersonClient == null ? null : addressPersonClient.getDireccion());
		// Totals without taxes come from the parent item alone, while importetotal below also adds
		// the current item's value.
		invoice.setTotalsinimpuestos(itemParent.getMovement()
				.getValormonedacuenta());
		invoice.setTotaldescuento(Constant.BD_ZERO);
		invoice.setPropina(Constant.BD_ZERO);
		// equalsIgnoreCase means "usd" is also reported as DOLAR. Every other currency becomes
		// OTRO.
		invoice.setMoneda(itemParent.getMovement().getCmoneda_cuenta()
				.equalsIgnoreCase("USD") ? "DOLAR" : "OTRO");
		invoice.setImportetotal(itemParent.getMovement()
				.getValormonedacuenta().add(
						cargo.getMovement().getValormonedacuenta()));
		// Must run after ruc, estab and ptoemi are set, because getElectronicAccessKey reads them
		// from the invoice.
		invoice.setClaveacceso(getElectronicAccessKey(issueDate, invoice,
				serial, ambient));
		invoice.setEstatusenvio(SEND_STATUS_PENDING);
		invoice.setEstatusenviocorreo(SEND_STATUS_PENDING);
		return invoice;
	}

	private Feinvoiceadditionalinfo insertFeinvoiceadditionalinfo()
			throws Exception {
		FeinvoiceadditionalinfoKey invoiceadditionalinfoKey = new FeinvoiceadditionalinfoKey(
				secuence, Constant.BD_ONE_INTEGER);
		invoiceadditionalinfo = new Feinvoiceadditionalinfo();
		invoiceadditionalinfo.setPk(invoiceadditionalinfoKey);
		invoiceadditionalinfo.setNombre("CORREO ELECTRONICO");
		invoiceadditionalinfo.setValor(getEmail(RequestData.getDetail()
				.getCompany()));
		return invoiceadditionalinfo;
	}

	private Feinvoicedetails insertFeinvoicedetails() throws Exception {
		// A null request language defaults to "ES" when looking up the origin transaction's
		// description.
		TransactionKey trKey = new TransactionKey(RequestData.getDetail()
				.getLanguage() == null ? "ES" : RequestData.getDetail()
				.getLanguage(), itemParent.getMovement()
				.getCsubsistema_origen(), itemParent.getMovement()
				.getCtransaccion_origen(), itemParent.getMovement()
				.getVersiontransaccion_origen(),
				ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
		Transaction trn = (Transaction) Helper.getBean(Transaction.class,
				trKey);
		FeinvoicedetailsKey invoicedetailsKey = new FeinvoicedetailsKey(
				secuence, Constant.BD_ONE_INTEGER);
		invoicedetails = new Feinvoicedetails();
		invoicedetails.setPk(invoicedetailsKey);
		// The principal code joins subsystem and transaction. For example, subsystem "04" and
		// transaction "2001" give "04-2001".
		invoicedetails.setCodigoprincipal(itemParent.getMovement()
				.getCsubsistema_origen()
				+ "-" + itemParent.getMovement().getCtransaccion_origen());
		invoicedetails.setCodigoauxiliar(itemParent.getMovement().getCcuenta());
		invoicedetails.setDescripcion(trn.getDescripcion());
		invoicedetails.setCantidad(BigDecimal.ONE);
		invoicedetails.setPreciounitario(itemParent.getMovement()
				.getValormonedacuenta());
		invoicedetails.setDescuento(Constant.BD_ZERO);
		invoicedetails.setPreciototalsinimpuesto(itemParent.getMovement()
				.getValormonedacuenta());
		return invoicedetails;
	}

	private Feinvoiceadditionaldetails insertFeinvoiceadditionaldetails()
			throws Exception {
		FeinvoiceadditionaldetailsKey invoiceadditionaldetailsKey = new FeinvoiceadditionaldetailsKey(
				secuence, Constant.BD_ONE_INTEGER, Constant.BD_ONE_INTEGER);
		invoiceadditionaldetails = new Feinvoiceadditionaldetails();
		invoiceadditionaldetails.setPk(invoiceadditionaldetailsKey);
		invoiceadditionaldetails.setNombre("CORREO ELECTRONICO");
		// Unlike the additional info row, this email belongs to the buyer, the parent movement's
		// client person.
		invoiceadditionaldetails.setValor(getEmail(itemParent.getMovement()
				.getCpersona_cliente()));
		return invoiceadditionaldetails;
	}

	private Feinvoicetaxes insertFeinvoicetaxes(Item cargo) throws Exception {
		FeinvoicetaxesKey invoicetaxesKey = new FeinvoicetaxesKey(secuence,
				"2");
		invoicetaxes = new Feinvoicetaxes();
		invoicetaxes.setPk(invoicetaxesKey);
		// Only an exact field value of "12" selects code "2" and rate 12. A missing, blank or any
		// other value selects code "3" and rate 14.
		Field taxField = RequestData.getDetail().findFieldByName("PORCENTAJE_IVA");
		if (taxField != null && StringUtils.isNotBlank(taxField.getStringValue())
				&& "12".equals(taxField.getStringValue())) {
			invoicetaxes.setCodigoporcentaje("2");
			invoicetaxes.setTarifa(new BigDecimal("12"));
		} else {
			invoicetaxes.setCodigoporcentaje("3");
			invoicetaxes.setTarifa(new BigDecimal("14"));
		}
		// The taxable base is the parent item's value, and the tax value is the current item's
		// value. For example, a base of 100.00 with a value of 12.00.
		invoicetaxes.setBaseimponible(itemParent.getMovement()
				.getValormonedacuenta());
		invoicetaxes.setValor(cargo.getMovement().getValormonedacuenta());
		return invoicetaxes;
	}

	private Feinvoicetaxdetails insertFeinvoicetaxdetails(Item cargo)
			throws Exception {
		FeinvoicetaxdetailsKey invoicetaxdetailsKey = new FeinvoicetaxdetailsKey(
				secuence, Constant.BD_ONE_INTEGER, "2");
		invoicetaxdetails = new Feinvoicetaxdetails();
		invoicetaxdetails.setPk(invoicetaxdetailsKey);
		Field taxField = RequestData.getDetail().findFieldByName("PORCENTAJE_IVA");
		if (taxField != null && StringUtils.isNotBlank(taxField.getStringValue())
				&& "12".equals(taxField.getStringValue())) {
			invoicetaxdetails.setCodigoporcentaje("2");
			invoicetaxdetails.setTarifa(new BigDecimal("12"));
		} else {
			invoicetaxdetails.setCodigoporcentaje("3");
			invoicetaxdetails.setTarifa(new BigDecimal("14"));
		}
		invoicetaxdetails.setBaseimponible(itemParent.getMovement()
				.getValormonedacuenta());
		invoicetaxdetails.setValor(cargo.getMovement().getValormonedacuenta());
		return invoicetaxdetails;
	}

	public void executeReverse(Voucher pVoucher) throws Exception {
	}

	private Object obtainParameterObjectWithOutError(String name,
			Integer company) throws Exception {
		// uniqueResult returns null when no row matches and throws if more than one row matches.
		SQLQuery sqlPTexto = Helper.getSession().createSQLQuery(SQL_TEXTO);
		sqlPTexto.setString(NAMEV, name);
		sqlPTexto.setInteger(COMPANYV, company);
		sqlPTexto.setTimestamp(FHASTAV,
				ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
		return sqlPTexto.uniqueResult();
	}

	private String getElectronicAccessKey(Date issueDate, Feinvoice invoice,
			String sequence, Integer ambiente) {
		StringBuilder accessKey = new StringBuilder(50);
		// The access key is built as date ddMMyyyy, document type, RUC, environment,
		// establishment, emission point, nine-digit sequence, numeric code, issue type and finally
		// a check digit.
		accessKey.append(new SimpleDateFormat("ddMMyyyy").format(issueDate));
		accessKey.append(BILLDOCUMENT);
		accessKey.append(invoice.getRuc());
		accessKey.append(Integer.toString(ambiente));
		accessKey.append(StringUtils.leftPad(invoice.getEstab(), 3, "0"))
				.append(StringUtils.leftPad(invoice.getPtoemi(), 3, "0"));
		accessKey.append(StringUtils.leftPad(sequence, 9, "0"));
		// Numeric code: the sequence without its last digit
		accessKey.append(sequence.substring(0, sequence.length() - 1));
		accessKey.append(Integer.toString(ISSUE_TYPE_NORMAL));
		// Check digit: modulo 11, weights 2 to 7 from the rightmost digit
		int sum = 0;
		for (int i = accessKey.length() - 1, weight = 2; i >= 0; i--, weight = (weight == 7) ? 2 : weight + 1)
			sum += Character.getNumericValue(accessKey.charAt(i)) * weight;
		// Worked cases: sum 100 gives 100 % 11 = 1, so digit 10 becomes 1. Sum 110 gives remainder
		// 0, so digit 11 becomes 0. Sum 105 gives remainder 6, so the digit is 5.
		int digit = 11 - sum % 11;
		accessKey.append(digit == 11 ? 0 : digit == 10 ? 1 : digit);
		return accessKey.toString();
	}

	private String getEmail(Integer cperson) {
		UtilHB utilHB = new UtilHB();
		utilHB.setSentence(SENTENCE_EMAIL);
		utilHB.setInteger("cperson", cperson);
		utilHB.setTimestamp("expDate",
				ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
		// The query has no ordering, so "first" means the first non-blank address in whatever
		// order the database returns.
		List<Taddressperson> l = utilHB.getList(false);
		for (Taddressperson tPerson : l) {
			if (StringUtils.isNotBlank(tPerson.getDireccion())) {
				return tPerson.getDireccion();
			}
		}
		return EMAIL;
	}

	/**
	 * Compares with compareTo, so the rubros are matched by numeric value. Returns the first match
	 * in voucher order, or null when none matches.
	 */
	private Item getParentItem(Integer pRubro) {
		Item item;
		for (Object element : voucher.getItems()) {
			item = (Item) element;
			if (item.getMovement().getRubro().compareTo(pRubro) == 0)
				return item;
		}
		return null;
	}

	/**
	 * synchronized only serializes calls on this same instance. Saves the header before its child
	 * rows, then the billing range and the payment, and flushes once at the end.
	 */
	private synchronized void save(Feinvoice invoice,
			Feinvoiceadditionalinfo invoiceadditionalinfo,
			Feinvoicedetails invoicedetails,
			Feinvoiceadditionaldetails invoiceadditionaldetails,
			Feinvoicetaxes invoicetaxes,
			Feinvoicetaxdetails invoicetaxdetails, Feinvoicepayment payment,
			Trangebillingpoints rangebillingpoints) throws Exception {
		Helper.saveOrUpdate(invoice);
		Helper.saveOrUpdate(invoiceadditionalinfo);
		Helper.saveOrUpdate(invoicedetails);
		Helper.saveOrUpdate(invoiceadditionaldetails);
		Helper.saveOrUpdate(invoicetaxes);
		Helper.saveOrUpdate(invoicetaxdetails);
		Helper.saveOrUpdate(rangebillingpoints);
		Helper.saveOrUpdate(payment);
		Helper.flushTransaction();
	}
}
