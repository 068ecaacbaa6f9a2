// Stand-in for the Torravio core: lookups of the financial engine (events, persons, templates) with its caches.
package com.torravio.fin.helper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.common.cache.HelperCleaner;
import com.torravio.common.exception.TorravioException;
import com.torravio.common.hb.UtilHB;
import com.torravio.dto.management.TDetail;
import com.torravio.dto.management.TItem;
import com.torravio.hb.persistence.person.Tperson;
import com.torravio.hb.persistence.person.TpersonKey;
import com.torravio.hb.persistence.trans.Tsubsystemtransactionevent;

public class FinancialHelper implements HelperCleaner {

	private static final FinancialHelper INSTANCE = new FinancialHelper();

	private static final String TEMPLATE_CACHE = "mtemplatedetail";

	private static final String SEPARATOR = "^";

	private static final String HQL_EVENT = "from com.torravio.hb.persistence.trans.Tsubsystemtransactionevent t "
			+ "where t.pk.cpersona_compania = :company and t.pk.csubsistema = :subsystem and t.pk.cevento = :event "
			+ "and t.pk.fhasta = :fhasta";

	private static final String HQL_ITEMS = "select t.pk.rubro, t.categoria, t.cgrupobalance, t.debitocredito, t.rubro_par, "
			+ "t.rubro_padre, t.rubro_asociado, t.ocultaestadodecuenta, t.cconcepto "
			+ "from com.torravio.hb.persistence.trans.Titemdefinition t where t.pk.csubsistema = :subsystem "
			+ "and t.pk.ctransaccion = :transaction and t.pk.versiontransaccion = :version and t.cpersona_compania = :company "
			+ "order by t.pk.rubro";

	private static final String HQL_DESCRIPTIONS = "select ti.pk.rubro, ti.descripcion, ti.descripcionrecibo "
			+ "from com.torravio.hb.persistence.trans.Titemtransaction ti where ti.pk.csubsistema = :subsystem "
			+ "and ti.pk.ctransaccion = :transaction and ti.pk.versiontransaccion = :version "
			+ "and ti.pk.cidioma = :language and ti.pk.fhasta = :fhasta";

	/** Cache name -> key -> value. */
	private final Map<String, Map<String, Object>> caches = new ConcurrentHashMap<String, Map<String, Object>>();

	public static FinancialHelper getInstance() {
		return INSTANCE;
	}

	/** The current transaction serving the event of the subsystem, or null when none is configured. */
	public Tsubsystemtransactionevent getTsubsystemtransactionevent(String subsystemCode, String eventName, Integer company) {
		UtilHB utilHB = new UtilHB(HQL_EVENT);
		utilHB.setInteger("company", company);
		utilHB.setString("subsystem", subsystemCode);
		utilHB.setString("event", eventName);
		utilHB.setTimestamp("fhasta", ApplicationDates.getDefaultExpiryTimestamp());
		return (Tsubsystemtransactionevent) utilHB.getObject();
	}

	/** The current row of the person; error FIN002 when there is none. */
	public Tperson getPerson(Integer cpersona) {
		Tperson person = (Tperson) Helper.getBean(Tperson.class,
				new TpersonKey(cpersona, ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP));
		if (person == null)
			throw new TorravioException("FIN002", "PERSONA {0} NO DEFINIDA", cpersona);
		return person;
	}

	/** The financial template of the transaction, built from its item definitions; null when it has none. */
	public TDetail obtainTemplete(String subsystem, String transaction, String version, String language, Integer company) {
		String key = subsystem + SEPARATOR + transaction + SEPARATOR + version + SEPARATOR + language + SEPARATOR + company;
		Map<String, Object> cache = caches.computeIfAbsent(TEMPLATE_CACHE, k -> new ConcurrentHashMap<String, Object>());
		TDetail template = (TDetail) cache.get(key);
		if (template == null) {
			template = buildTemplate(subsystem, transaction, version, language, company);
			if (template != null)
				cache.put(key, template);
		}
		return template;
	}

	/** Scalar queries, so no Titemdefinition stays in the session (UploadTemplateFile deletes and saves them again). */
	@SuppressWarnings("unchecked")
	private TDetail buildTemplate(String subsystem, String transaction, String version, String language, Integer company) {
		UtilHB utilHB = new UtilHB(HQL_ITEMS);
		utilHB.setString("subsystem", subsystem);
		utilHB.setString("transaction", transaction);
		utilHB.setString("version", version);
		utilHB.setInteger("company", company);
		List<Object[]> rows = utilHB.getList();
		if (rows.isEmpty())
			return null;
		utilHB = new UtilHB(HQL_DESCRIPTIONS);
		utilHB.setString("subsystem", subsystem);
		utilHB.setString("transaction", transaction);
		utilHB.setString("version", version);
		utilHB.setString("language", language);
		utilHB.setTimestamp("fhasta", ApplicationDates.getDefaultExpiryTimestamp());
		Map<Object, Object[]> descriptions = new HashMap<Object, Object[]>();
		for (Object[] row : (List<Object[]>) utilHB.getList())
			descriptions.put(row[0], row);
		TDetail template = new TDetail();
		for (Object[] row : rows) {
			Object[] description = descriptions.getOrDefault(row[0], new Object[3]);
			TItem item = new TItem();
			item.setCode((Integer) row[0]);
			item.setCategory(text(row[1]));
			item.setBalancegroup(text(row[2]));
			item.setDebitcredit(text(row[3]));
			item.setPairitem((Integer) row[4]);
			item.setParentitem((Integer) row[5]);
			item.setAssociateitem((Integer) row[6]);
			item.setHiddenaccount(text(row[7]));
			item.setConcept(text(row[8]));
			item.setDescription(text(description[1]));
			item.setReceivedescription(text(description[2]));
			item.setSubsystem(subsystem);
			item.setCtransaction(transaction);
			item.setVersion(version);
			template.addItem(item);
		}
		return template;
	}

	private static String text(Object value) {
		return value == null ? "" : value.toString();
	}

	public void cleanKey(String cacheName, String key) {
		Map<String, Object> cache = caches.get(cacheName);
		if (cache != null)
			cache.remove(key);
	}

	public void clean(String cacheName) {
		caches.remove(cacheName);
	}
}
