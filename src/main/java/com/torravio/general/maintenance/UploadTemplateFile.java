/*
 * Imports a transaction's financial template and stores it as item definitions plus an XML source
 * record. executeNormal takes either the first row of the TFORMATOPLANTILLAXML table or plain
 * detail fields, and hands them to process. process gets a TDetail by parsing an uploaded .xls
 * workbook or by loading the stored template through FinancialHelper. It then replaces the item
 * definitions and saves the template's XML and file. When parsing a workbook, the first row must
 * name the transaction and the second row supplies column headers into the shared lheads map,
 * which processItem then reads for every later row. After saving, the cached template entries for
 * the transaction are evicted.
 */
package com.torravio.general.maintenance;

import com.torravio.common.ApplicationDates;
import com.torravio.common.BeanManager;
import com.torravio.common.Helper;
import com.torravio.common.cache.HelperCleaner;
import com.torravio.common.exception.TorravioException;
import com.torravio.common.hb.UtilHB;
import com.torravio.common.properties.PropertiesHandler;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.TDetail;
import com.torravio.dto.management.TItem;
import com.torravio.dto.management.Table;
import com.torravio.fin.helper.FinancialHelper;
import com.torravio.fin.template.TemplateModeTypes;
import com.torravio.hb.persistence.accounting.Taccountingcatalog;
import com.torravio.hb.persistence.fin.Tcategorydetail;
import com.torravio.hb.persistence.gene.Tconcept;
import com.torravio.hb.persistence.gene.Txmltemplateformat;
import com.torravio.hb.persistence.gene.TxmltemplateformatKey;
import com.torravio.hb.persistence.trans.Titemdefinition;
import com.torravio.hb.persistence.trans.TitemdefinitionKey;
import com.torravio.hb.persistence.trans.Titemtransaction;
import com.torravio.hb.persistence.trans.TitemtransactionKey;
import com.torravio.processor.maintenance.MaintenanceCommand;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.configuration.Configuration;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.hibernate.Hibernate;
import org.hibernate.SQLQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UploadTemplateFile extends MaintenanceCommand {

    private static final Logger log = LoggerFactory.getLogger(UploadTemplateFile.class);

    private static final long serialVersionUID = 1L;

    /**
     * Column index to header text, filled from the workbook's second row by managementHeadColumns
     * and read for every data row by processItem; it is instance state, so headers must be loaded
     * before any row is processed.
     */
    private Map<Integer, String> lheads = new HashMap<Integer, String>();

    /**
     * Maps each header text to the TItem attribute name that receives that column's value.
     */
    private Configuration itemProperties = PropertiesHandler.getConfig("accountingitems") ;

    /**
     * Joins subsystem, transaction, version, language and company into the cache key evicted after
     * saving.
     */
    private static final String separator = "^";

    /**
     * Category given to an item with no resolvable category, used only in concept mode.
     */
    private static final String CTOAUT = "CTOAUT";
        
    /**
     * Native SQL delete that removes every item definition of one subsystem, transaction and
     * version, whatever its language or company.
     */
    private static final String SQLQUERY_ITEMDEFINITION = "delete TTRANSACCIONRUBROSDEFINICION titem "+
                                                          "where titem.csubsistema=:vcsubsistema and titem.ctransaccion=:vctransaccion and titem.versiontransaccion=:vversiontransaccion ";

    private static final String HQL_VERIFY_CONCEPT = "from com.torravio.hb.persistence.gene.Tconcept tc "+
                                                     "where tc.pk.cconcepto=:vconcepto and tc.pk.fhasta=:vfhasta and tc.pk.cidioma=:vcidioma ";

    private static final String HQL_CATEGORY_BYCODE ="select cat from com.torravio.hb.persistence.fin.Tcategorydetail  cat "+
                                                     " where cat.pk.cgrupobalance = :balancegroup and cat.codigocontable=:vcodigocontable and cat.cestructuracuenta is not null ";

    /**
     * Finds the category through the company's accounting catalog entry that is valid up to the
     * default expiry date, keeping only categories that have an account structure in the category
     * detail.
     */
    private static final String HQL_CATALOG_BYCODE = "select p from com.torravio.hb.persistence.accounting.Taccountingcatalog p, com.torravio.hb.persistence.fin.Tcategorydetail cat "+
                                                     "where cat.pk.categoria=p.categoria  and p.pk.cpersona_compania=:cio and p.categoria is not null "+
                                                     "and p.pk.codigocontable =:vcodigocontable and p.pk.fhasta=:vfhasta and cat.cestructuracuenta is not null ";

    /**
     * Reads the movement flag of an accounting code for a company; validateAccountingCode requires
     * it to be "1".
     */
    private static final String HQL_ACCOUNTINGCODE = "select cat.movimiento from Taccountingcatalog  cat "+
                                                     " where cat.pk.codigocontable =:vcode and cat.pk.cpersona_compania =:vcompany and cat.pk.fhasta=:vfhasta ";

    private static final String HQL_CATEGORY = "select cat from Tcategorydetail  cat "+
                                               " where cat.pk.categoria = :category and cat.pk.cgrupobalance = :balancegroup ";

    /**
     * Resolves the transaction and optional file from the request, runs process, and then evicts
     * the cached template; the eviction runs even when the table has no records, and in that case
     * the key parts are empty strings.
     */
    @Override
    public Detail executeNormal(Detail detail) throws Exception {

        //definimos tabla temporal si detail lo contiene;
        Table tplantilla = detail.findTableByName("TFORMATOPLANTILLAXML");

        //obtenemos la el modo de ejecucion que se invoco
        String modo = detail.findFieldByNameCreate("MODOEJECUCION").getStringValue();
        String forcingfinancial = detail.findFieldByNameCreate("FORZARFINANCIERO").getStringValue();
        String referencia = detail.findFieldByNameCreate("REFERENCIA").getStringValue();
                
        //creamos las variables con las cuales procesaremos los datos
        String subsystem = "";
        String transaction = "";
        String version = "";
        // Stays null unless a usable file arrives, which makes process load the stored template
        // instead of parsing a workbook.
        byte[] data = null;

        //preguntamos si la tabla esta creada
        if (tplantilla != null) {
            //marcamos la tabla como especial
            tplantilla.setSpecial(true);

            //procesamos solo el primer registro de la tabla
            for (Record record : tplantilla.getRecords()) {
                Object template = record.findFieldByName("PLANTILLA").getValue();

                subsystem = (String) BeanManager.convertObject(record.findFieldByName("CSUBSISTEMA").getValue(),
                        String.class);
                transaction = (String) BeanManager.convertObject(record.findFieldByName("CTRANSACCION").getValue(),
                        String.class);
                version = (String) BeanManager.convertObject(record.findFieldByName("VERSIONTRANSACCION").getValue(),
                        String.class);

                // A null, one-byte or one-character PLANTILLA value becomes null here, so a blank
                // upload falls back to the stored template.
                data = verifyNull(template);

                process(detail.getUser(), subsystem, transaction, detail.getLanguage(), detail.getCompany(), version,
                        data, modo,referencia, forcingfinancial);
                // Only the first record is used; any further records in the table are ignored.
                break;
            }
        } //sin tabla, tomamos los datos de los campos del detalle
        else {
            // Without the table no file is available, so the template must already exist in
            // FinancialHelper's store or process throws.
            subsystem = detail.findFieldByNameCreate("CSUBSISTEMA").getStringValue();
            transaction = detail.findFieldByNameCreate("CTRANSACCION").getStringValue();
            version = detail.findFieldByNameCreate("VERSIONTRANSACCION").getStringValue();

            process(detail.getUser(), subsystem, transaction, detail.getLanguage(), detail.getCompany(), version,
                    data, modo,referencia, forcingfinancial);
        }
        
        // For example, subsystem 04, transaction 0100, version 01, language ES and company 1 give
        // the key 04^0100^01^ES^1.
        String key= subsystem+separator+transaction+separator+version+separator+detail.getLanguage()+separator+detail.getCompany();
        cleanTemplateList(key);
        return detail;
    }

    /**
     * Loads or creates the XML-format record keyed by language, company, transaction, subsystem,
     * version and default expiry date, builds the template, rewrites its item definitions, then
     * saves the record and flushes.
     */
    private void process(String user, String psubsystem, String pctransaction, String language, Integer company,
            String versiontransaction, byte[] data, String mode, String reference, String forcingfinancial) throws Exception {

        TxmltemplateformatKey ttxmlkey = new TxmltemplateformatKey(language, company, pctransaction, psubsystem,
                versiontransaction, ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);

        Txmltemplateformat ttemplatexml = (Txmltemplateformat) Helper.getBean(Txmltemplateformat.class, ttxmlkey);
        if (ttemplatexml == null) {
            ttemplatexml = new Txmltemplateformat();
            ttemplatexml.setPk(ttxmlkey);
        }

        TDetail template = obtainXmlTemplate(data, psubsystem, pctransaction, versiontransaction, company, language,
                mode);
        
        // Reached when no file was sent and FinancialHelper has no template for the transaction.
        if (template==null){
            throw new Exception("AÚN NO SE HA ASOCIADO UNA PLANTILLA FINANCIERA A LA TRANSACCION");
        }
      
        // These values are set before getXmlData is read below, so the stored XML is taken from
        // the template after they are applied.
        template.setMode(mode);
        template.setReferencedetail(reference);
        template.setForcingFinancial(forcingfinancial);
        
        // Item definitions are replaced before the template record is saved; an exception from any
        // item validation stops the upload before the record changes.
        saveTitemDefinition(template, psubsystem, pctransaction, versiontransaction, company, language);

        String xmltemplate = template.getXmlData();

        // With no new file the existing blob is left as it was, so a re-save keeps the previously
        // uploaded workbook.
        if (data != null) {
            ttemplatexml.setPlantilla(data != null ? Hibernate.getLobCreator(Helper.getSession()).createBlob(data)
                    : null);
        }

        // The XML text is encoded to UTF-8 and decoded back before being stored as a CLOB.
        ttemplatexml.setFuentexml(Hibernate.getLobCreator(Helper.getSession()).createClob(
                new String(xmltemplate.getBytes(Charset.forName("UTF-8")), Charset.forName("UTF-8"))));

        ttemplatexml.setCusuario(user);

        Helper.saveOrUpdate(ttemplatexml);
        // Flushing makes the delete, the item inserts and this save reach the database inside the
        // current transaction.
        Helper.flushTransaction();

    }

    /**
     * Reads only the first sheet: row one is the transaction check, row two the headers, and every
     * remaining row an item.
     */
    private TDetail obtainItemDefinitionXML(TDetail detail, HSSFWorkbook workbook, String psubsystem,
            String pctransaction, String version, Integer company, String language, String mode) throws Exception {

        HSSFSheet sheet = workbook.getSheetAt(0);
        Iterator<?> rowIterator = sheet.rowIterator();

        // Both head methods advance the same iterator, so this order fixes which rows are treated
        // as header and which as data.
        managementHeadTemplate(psubsystem, pctransaction, rowIterator);
        managementHeadColumns(rowIterator);

        //Processamos cada una de las filas
        while (rowIterator.hasNext()) {
            HSSFRow row = (HSSFRow) rowIterator.next();
            processItem(row, detail, psubsystem, pctransaction, version, company, language, mode);
        }
        return detail;
    }

    /**
     * Replaces the item definitions of the transaction version with one per template item, and
     * creates or updates the item's description record for the language.
     */
    private void saveTitemDefinition(TDetail detail, String psubsystem, String pctransaction, String versiontransaction,
            Integer company, String language) throws Exception {
        // The delete must come first, because each definition below is inserted with Helper.save
        // rather than updated.
        cleanItems( psubsystem, pctransaction, versiontransaction);

        for (TItem titem : detail.getTItems()) {
            TitemtransactionKey ttransaitemkey = new TitemtransactionKey(language, psubsystem, pctransaction,
                    versiontransaction, titem.getCode(), ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);

            // Description records are reused when they exist, so only their description and
            // receipt description are refreshed.
            Titemtransaction ttransaitem = (Titemtransaction) Helper.getBean(Titemtransaction.class, ttransaitemkey);

            if (ttransaitem == null) {
                ttransaitem = new Titemtransaction(ttransaitemkey, ApplicationDates.getDBTimestamp(),
                        titem.getDescription());
            }

            ttransaitem.setDescripcion(titem.getDescription());
            ttransaitem.setDescripcionrecibo(titem.getReceivedescription());

            Helper.saveOrUpdate(ttransaitem);
            
            // The key is built from the method's parameters, not from the item's own subsystem,
            // transaction or version fields, and two items with the same code give the same key.
            TitemdefinitionKey titemkey = new TitemdefinitionKey(psubsystem, pctransaction, versiontransaction,
                    titem.getCode());

            Titemdefinition item = new Titemdefinition(titemkey, titem.getCategory(), titem.getBalancegroup(), company,
                    titem.getDebitcredit(), "1");
            item.setRubro_par(titem.getPairitem());
            item.setRubro_padre(titem.getParentitem());
            item.setRubro_asociado(titem.getAssociateitem());
            item.setOcultaestadodecuenta(titem.getHiddenaccount());
            item.setCconcepto(titem.getConcept());
            item.setAfectacajamultiple("0");

            Helper.save(item);
        }

    }


    /**
     * Binds the three identifiers as strings and runs the delete immediately inside the current
     * session.
     */
    private void cleanItems(String psubsystem, String pctransaction, String versiontransaction) {

        SQLQuery sqlquery = Helper.createSQLQuery(SQLQUERY_ITEMDEFINITION);
        sqlquery.setString("vcsubsistema", psubsystem);
        sqlquery.setString("vctransaccion", pctransaction);
        sqlquery.setString("vversiontransaccion", versiontransaction);
        sqlquery.executeUpdate();

    }

    
    /**
     * Returns a TDetail built from the uploaded workbook when data is present, otherwise the one
     * FinancialHelper holds; the latter may be null.
     */
    private TDetail obtainXmlTemplate(byte[] data, String psubsystem, String pctransaction, String version,
            Integer company, String language, String mode) throws Exception {

        TDetail detail = null;

        //preguntamos que la informacion no este nula para crear el objeto dto excel;
        if (data != null) {
            detail = new TDetail();
            InputStream is = new ByteArrayInputStream(data);
            // HSSF reads the binary .xls format only.
            POIFSFileSystem fSFileSystem = new POIFSFileSystem(is);
            HSSFWorkbook workbook = new HSSFWorkbook(fSFileSystem);
            detail = obtainItemDefinitionXML(detail, workbook, psubsystem, pctransaction, version, company, language,
                    mode);
        } else {
            detail = FinancialHelper.getInstance().obtainTemplete(psubsystem, pctransaction, version, language, company);
        }

        return detail;
    }

    /**
     * Copies each non-blank cell under a known header into a new TItem, and adds the item to the
     * detail only if at least one cell had data, so fully blank rows are skipped.
     */
    private void processItem(HSSFRow row, TDetail detail, String psubsystem, String pctransaction, String version,
            Integer company, String language, String mode) throws Exception {
        boolean validItem = false;

        TItem item = new TItem();
        // Only columns that had a header cell are read; cells beyond them are ignored.
        for (Integer key : lheads.keySet()) {
            HSSFCell cell = row.getCell(key);
            String data = manageData(cell);
            String column = lheads.get(key);

            boolean isProcess = isProcess(data, column);

            if (isProcess) {
                validateColumn(data, column, key);
                // The header text is looked up in the accountingitems configuration to get the
                // attribute that BeanManager sets.
                String columnname = itemProperties.getString(column);
                BeanManager.setBeanAttributeValue(item, columnname, data);
                validItem = true;
            }
        }

        // The order matters: the accounting code is validated before it is used to find a missing
        // category, and the category is validated only after that lookup may have filled it.
        if (validItem) {
            validateAccountingCode(item.getAccountingcode(),company);
            addCategoryByAccountingCode(mode, item, company);
            // This also checks a category filled by the lookup, including CTOAUT, whenever the
            // balance group is not empty.
            validateCategory(item.getCategory(), item.getBalancegroup());
            verifySubsystem(item, psubsystem);
            verifyTransaction(item, pctransaction);
            verifyVersion(item, version);
            verifyNullValue(item.getDescription(), "DESCRIPCION");
            verifyConcept(item.getConcept(),language);

            detail.addItem(item);
        }

    }

    /**
     * An empty concept is accepted; otherwise the concept must exist for the language with the
     * default expiry date, or TEMP001 is thrown.
     */
    private void verifyConcept(String concept,String language){
               
        if(concept.compareTo("")!=0){
                                  
            UtilHB utilHB =  new UtilHB();
            utilHB.setSentence(HQL_VERIFY_CONCEPT);
            utilHB.setString("vconcepto", concept);
            utilHB.setString("vcidioma", language);
            utilHB.setTimestamp("vfhasta", ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
            
            Tconcept tconcept = (Tconcept) utilHB.getObject();

            if(tconcept==null){
                throw new TorravioException("TEMP001", "CONCEPTO {0} NO SE ENCUENTRA DEFINIDO EN LA TABLA TCONCEPTOS", new Object[] {concept});                
            }
        }
        
        
    }

    /**
     * Runs only when the row gave an accounting code but no category; it takes the first matching
     * category detail for that code and balance group, else falls back to the catalog.
     */
    private void addCategoryByAccountingCode(String mode, TItem item, Integer company) {
        if (item.getCategory().compareTo("") == 0 && item.getAccountingcode().compareTo("") != 0) {
                                  
            UtilHB utilHB = new UtilHB();
            utilHB.setSentence(HQL_CATEGORY_BYCODE);
            utilHB.setString("vcodigocontable", item.getAccountingcode());
            utilHB.setString("balancegroup", item.getBalancegroup());
            List<Tcategorydetail> lcategorydetail = utilHB.getList(false);

            if (!lcategorydetail.isEmpty()) {
                item.setCategory(lcategorydetail.get(0).getPk().getCategoria());
            } else {

                addCategoryByCatalog(mode, item, company);
            }
        }
    }

    /**
     * Takes the category of the first matching catalog entry; with no entry, every mode other than
     * concept mode fails with GEN112.
     */
    private void addCategoryByCatalog(String mode, TItem item, Integer company) {
        UtilHB utilHB = new UtilHB();
        utilHB.setSentence(HQL_CATALOG_BYCODE);
        utilHB.setInteger("cio", company);
        utilHB.setString("vcodigocontable", item.getAccountingcode());
        utilHB.setTimestamp("vfhasta", ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
        List<Taccountingcatalog> ltaccountingcatalog = utilHB.getList(false);

        if (!ltaccountingcatalog.isEmpty()) {
            item.setCategory(ltaccountingcatalog.get(0).getCategoria());
        } else {
            if (mode.compareTo(TemplateModeTypes.CONCEPT.getCode()) != 0) {
                throw new TorravioException("GEN112",
                        "SE REQUIERE DEFINICION DE CATEGORIA EN TCATEGORIASDETALLE PARA EL CÓDIGO CONTABLE {0}",
                        new Object[] { item.getAccountingcode() });
            } else {
                item.setCategory(CTOAUT);
            }
        }
    }

    /**
     * A blank code skips the check; otherwise the code must exist for the company with the default
     * expiry date and have movement flag "1", and either failure throws CTA051.
     */
    private void validateAccountingCode(String code,Integer company) {
        
        if(code.trim().compareTo("")!=0){
            UtilHB utilHB = new UtilHB();
            utilHB.setSentence(HQL_ACCOUNTINGCODE);
            utilHB.setString("vcode", code);
            utilHB.setInteger("vcompany", company);
            utilHB.setTimestamp("vfhasta", ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
            utilHB.setReadonly(true);
            List<Object[]> lobject = utilHB.getList(false);

            if (lobject==null || lobject.isEmpty()) {
                throw new TorravioException("CTA051", "EL CÓDIGO CONTABLE {0} NO ES DE MOVIMIENTO", new Object[] { code });
            }else{
               // Only the first returned row is checked.
               String ismovement = (String) BeanManager.convertObject(lobject.get(0), String.class);
               if(!"1".equals(ismovement))
                    throw new TorravioException("CTA051", "EL CÓDIGO CONTABLE {0} NO ES DE MOVIMIENTO", new Object[] { code });
            }
        }
    }

    /**
     * The subsystem, transaction and version helpers fill blank item fields with the values of the
     * request.
     */
    private void verifySubsystem(TItem item, String subsystem) {
        if (item.getSubsystem() == null || item.getSubsystem().isEmpty())
            item.setSubsystem(subsystem);
    }

    private void verifyTransaction(TItem item, String ctransaccion) {
        if (item.getCtransaction() == null || item.getCtransaction().isEmpty())
            item.setCtransaction(ctransaccion);
    }

    private void verifyVersion(TItem item, String version) {
        if (item.getVersion() == null || item.getVersion().isEmpty())
            item.setVersion(version);
    }

    /**
     * Throws RUL006 naming the column when the value is null or empty; it is used for DESCRIPCION.
     */
    private void verifyNullValue(String value, String column) {
        if (value == null || value.isEmpty())
            throw new TorravioException("RUL006", "CAMPO: \"{0}\" NO ENVIADO EN LA PLANTILLA, POR FAVOR AGREGAR A LA PLANTILLA",
                    new Object[] { column });

    }

    /**
     * A value of only spaces counts as empty, so that cell is neither validated nor copied.
     */
    private boolean isProcess(String data, String column) {
        return data != null && !data.trim().isEmpty();
    }

    /**
     * Reached only for non-blank data, so it throws RUL007 when that column's header text is
     * empty, for example a header cell holding a number formula.
     */
    private void validateColumn(String data, String column, Integer key) throws Exception {
        if (data != null && !data.trim().isEmpty() && column.isEmpty())
            throw new TorravioException("RUL007", "COLUMNA {0} PARA VALOR {1} SIN NOMBRE EN CABECERA", new Object[] {
                    key, data });
    }

    /**
     * Consumes the first row and requires its first cell to be the string subsystem followed by
     * transaction, e.g. 04 and 0100 must read "040100".
     */
    private void managementHeadTemplate(String csubsystem, String ctransaction, Iterator<?> iteratorRow)
            throws Exception {
        String transaction = csubsystem.concat(ctransaction);
        String cellvalue = "";

        if (iteratorRow.hasNext()) {
            HSSFRow row = (HSSFRow) iteratorRow.next();

            try {
                // A missing cell or one that holds a number throws here and becomes "", which then
                // fails the comparison with RUL008.
                cellvalue = row.getCell(0).getStringCellValue();
            } catch (Exception e) {
                cellvalue = "";
            }
        }

        if (transaction.compareTo(cellvalue) != 0)
            throw new TorravioException(
                    "RUL008",
                    "NÚMERO DE TRANSACCIÓN EN LA PLANTILLA(CELDA 0), NO COINCIDE CON LA TRANSACCION SELECCIONADA",
                    new Object[] {});

    }

    /**
     * Consumes the second row; cells absent from the sheet add no entry, while blank cells add an
     * empty name.
     */
    private void managementHeadColumns(Iterator<?> iteratorRow) throws Exception {
        if (iteratorRow.hasNext()) {
            HSSFRow row = (HSSFRow) iteratorRow.next();
            Iterator<?> iterator = row.cellIterator();

            while (iterator.hasNext()) {
                HSSFCell cell = (HSSFCell) iterator.next();
                String data = manageData(cell);

                // Keys are the real column indexes, so data cells are matched by position even
                // when headers skip columns.
                lheads.put(cell.getColumnIndex(), data);
            }
        }
    }

    /**
     * Turns a cell into text; null cells and types other than number, string or blank give "".
     */
    private String manageData(HSSFCell cell) {
        String data = "";

        if (cell != null) {

            switch (cell.getCellType()) {
                case HSSFCell.CELL_TYPE_NUMERIC:
                    // Trailing zeros are removed without scientific notation, so 1100.0 gives
                    // "1100" and 25.50 gives "25.5".
                    data = BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
                    break;
                case HSSFCell.CELL_TYPE_STRING:
                    data = cell.getStringCellValue();
                    break;
                case HSSFCell.CELL_TYPE_BLANK:
                    data = "";
                    break;
            }
        }
        return data;
    }

    /***
     * Obtiene los bytes del objeto cuando su tamano es mayor a 1; en otro caso devuelve null.
     * @param objeto arreglo de bytes o cadena en Base64.
     */
    public byte[] verifyNull(Object objeto) throws Exception {
        byte[] rulebyte = null;
        Integer size = 0;

        if (objeto instanceof byte[])
            size = ((byte[]) objeto).length;

        else if (objeto instanceof String)
            size = ((String) objeto).length();

        // Values of other types keep size 0 and also return null.
        if (size > 1) {
            log.warn("ZICE" + size);
            rulebyte = getRulBytes(objeto);
        }

        return rulebyte;
    }

    /**
     * Devuelve las reglas en formato del tipo que fueron escritas independientemente si estan encode con  Base64.<br>
     * 
     * @param ruleObject
     *            Objeto al que se debe convertir en bytes
     * @return Array de Bytes que representa al objeto enviado
     * @throws Exception
     */

    public byte[] getRulBytes(Object ruleObject) throws Exception {
        byte[] ruleBytes = null;
        String rule = null;
        if (ruleObject instanceof byte[]) {
            ruleBytes = (byte[]) ruleObject;
        } else if (ruleObject instanceof String) {
            rule = (String) ruleObject;
            // A string is treated as Base64 and decoded; a value that is neither bytes nor string
            // yields null.
            ruleBytes = Base64.decodeBase64(rule);
        }

        return ruleBytes;
    }

    /**
     * Skipped when the category or the balance group is empty; otherwise the pair must exist in
     * the category detail, or FIN003 is thrown.
     */
    private void validateCategory(String pCategory, String pBalancegroup) throws Exception {

        if (pCategory.compareTo("") != 0 && pBalancegroup.compareTo("") != 0) {

            UtilHB utilHB = new UtilHB();
            utilHB.setSentence(HQL_CATEGORY);
            utilHB.setString("category", pCategory);
            utilHB.setString("balancegroup", pBalancegroup);
            utilHB.setReadonly(true);

            Tcategorydetail category = (Tcategorydetail) utilHB.getObject();

            if (category == null) {
                throw new TorravioException("FIN003", "CATEGORIA {0} GRUPO DE BALANCE {1} NO DEFINIDA", new Object[] {
                        pCategory, pBalancegroup });
            }

        }
    }
    
    /**
     * Removes this transaction's entry from the mtemplatedetail cache and clears the whole
     * mtemplateitemTransaction cache, so later reads see the new template.
     */
    private void cleanTemplateList(String key) throws Exception {

        Class<?> helperClass = Class.forName("com.torravio.fin.helper.FinancialHelper");
        Method getInstance = helperClass.getMethod("getInstance");
        // getInstance is static, so it is invoked with no target, and the returned helper is used
        // through the HelperCleaner interface.
        HelperCleaner cleaner = (HelperCleaner) getInstance.invoke(null, null);
        cleaner.cleanKey("mtemplatedetail", key);
        cleaner.clean("mtemplateitemTransaction");
    }

    /**
     * Reversal makes no change and returns the detail as received.
     */
    public Detail executeReverse(Detail detail) throws Exception {
        return detail;
    }

}
