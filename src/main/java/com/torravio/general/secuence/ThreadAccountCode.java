/*
 * Generates one account code on a separate thread from the criteria of an AccountCode caller. run
 * opens its own session and transaction and finds the matching account-structure row under an
 * upgrade lock. It builds the code in one of three ways: from the row's stored consecutive, from a
 * prefix plus the next number, or from a character mask. It writes the advanced consecutive back
 * to the row and hands the code to the caller. Failures are logged and kept for the caller to read
 * through getThrownException rather than escaping run.
 */
package com.torravio.general.secuence;

import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.common.conectivity.HbSession;
import com.torravio.common.exception.TorravioException;
import com.torravio.common.hb.UtilHB;
import com.torravio.common.logger.TorravioLogger;
import com.torravio.common.properties.PropertiesHandler;
import com.torravio.hb.persistence.gene.Tcurrency;
import com.torravio.hb.persistence.gene.Tsystemparametercompany;
import com.torravio.hb.persistence.gene.TsystemparametercompanyKey;
import com.torravio.hb.persistence.prod.Taccountstructureproduct;

import org.hibernate.LockMode;

/**
 * Proceso y sincronizacion para generar el codigo de cuenta
 */
@SuppressWarnings("static-access")
public class ThreadAccountCode extends Thread
{
   /**
    * This is the caller that supplies the search criteria and receives the finished code through
    * setAccountCode.
    */
   private final AccountCode accountCodeClass;
   private String accountCode;
   private final Integer company;
   private final String subsystem;
   private final String productGroup;
   private final String product;
   private final String bankType;
   private final String segmentType;
   private final Integer branch;
   private final Integer externOffice;
   private String moneda;
   private String generatedCode;
   private Long accountNumber;
   private String numberConsecutivo;
   /**
    * segment, cuenta, index and correlativo hold the working state of the mask walk in
    * crearCuenta; they start empty or zero and are never reset here.
    */
   private String segment = "";
   private String cuenta = "";
   private Integer index = 0;
   private String comodin;
   private String cmoneda = "";
   private Long cta;
   private String correlativo = "";
   private Exception thrownException = null;
   private Taccountstructureproduct accountStructureProduct = null;
   /**
    * Company and subsystem must match exactly, while a null product group or product on a row acts
    * as a wildcard, because COALESCE swaps it for the searched value.
    */
   private static final String HQL_ACCOUNTSTRUCTUREPRODUCT = " FROM com.torravio.hb.persistence.prod.Taccountstructureproduct a WHERE a.pk.cpersona_compania = :company and "
         + "  a.pk.csubsistema = :subsystem and " + "  COALESCE(a.cgrupoproducto,:productgroup) = :productgroup and "
         + "  COALESCE(a.cproducto,:product) = :product ";
   /**
    * The four fragments that take a parameter use the same null-as-wildcard comparison. The
    * HQL_NO_ fragments instead require the column to be null when the caller gives no value.
    */
   private static final String HQL_BANKTYPE = "and   COALESCE(a.ctipobanca,:banktype) = :banktype ";
   private static final String HQL_SEGMENTTYPE = "and   COALESCE(a.ctiposegmento,:segmenttype) = :segmenttype ";
   private static final String HQL_EXTERNOFFICE = "and   COALESCE(a.coficinaexterna,:externOffice) = :externOffice ";
   private static final String HQL_BRANCH = "and   COALESCE(a.csucursal,:branch) = :branch ";
   private static final String HQL_ORDER = "order by a.cgrupoproducto, a.cproducto, a.ctipobanca, a.ctiposegmento, a.csucursal ";
   private static final String HQL_NO_BANKTYPE = "and   a.ctipobanca is null ";
   private static final String HQL_NO_SEGMENTTYPE = "and   a.ctiposegmento is null ";
   private static final String HQL_NO_EXTERNOFFICE = "and   a.coficinaexterna is null ";
   private static final String HQL_NO_BRANCH = "and   a.csucursal is null ";
   private static final String HQL_MONEDA = " FROM com.torravio.hb.persistence.gene.Tcurrency a  WHERE a.pk.cmoneda=:cmoneda and a.pk.fhasta=:fhasta";

   /**
    * Constructor que solo define los parametros, estos ingresan al hilo
    * @param paccountCode Clase que llama para generar el numero de cuenta
    */
   public ThreadAccountCode(AccountCode paccountCode) {
      // The criteria are assigned once here, so later setter calls on the caller are not seen.
      // moneda is left non-final because the bank-type path replaces it with the currency
      // abbreviation.
      accountCodeClass = paccountCode;

      company = paccountCode.getCompany();
      subsystem = paccountCode.getSubsystem();
      productGroup = paccountCode.getProductGroup();
      product = paccountCode.getProduct();
      bankType = paccountCode.getBankType();
      segmentType = paccountCode.getSegmentType();
      branch = paccountCode.getBranch();
      externOffice = paccountCode.getExternOffice();
      moneda = paccountCode.getMoneda();

   }

   /**
    * Proceso general del hilo
    */
   @Override
   public void run() {
      process();
   }

   /**
    * Proceso que llama Generar cuenta
    */
   private void process() {
      try {
         // The session is installed through Helper before the transaction starts, and the Helper
         // calls made during generation use it.
         Helper.setSession(HbSession.getInstance().getSession());
         Helper.beginTransaction();
         generateAccountCode();
         // The code reaches the caller only if generation succeeded; otherwise setAccountCode is
         // never called and the caller must check getThrownException.
         accountCodeClass.setAccountCode(this.accountCode);
         Helper.commitTransaction();
      } catch (Exception e) {
         TorravioLogger.getLogger().error(e, e);
         setThrownException(e);
      } finally {
         try {
            // This rollback runs after a commit as well, and any error it raises is ignored so
            // that the session still gets closed.
            Helper.rollbackTransaction();
         } catch (Exception e) {}
         Helper.closeSession();
      }

   }

   private boolean monitor = false;

   /**
    * Se genera el numero unico de cuenta
    * @throws Exception error
    */
   private synchronized void generateAccountCode() throws Exception {
      // If another call on this same instance is inside ejecutarEstructura, wait releases the lock
      // until that call's finally block clears monitor and calls notifyAll.
      if (this.monitor)
         this.wait();

      this.monitor = true;
      ejecutarEstructura();
   }

   /**
    * Ejecuta funcion para obtener numero de cuenta
    * @throws Exception Error en tiempo de ejecucion
    */
   private synchronized void ejecutarEstructura() throws Exception {
      try {
         numberConsecutivo = "";
         Tcurrency currency = null;
         String HQL = "";
         if (bankType == null) {
            HQL = HQL_ACCOUNTSTRUCTUREPRODUCT + HQL_NO_BANKTYPE;
         } else {
            HQL = HQL_ACCOUNTSTRUCTUREPRODUCT + HQL_BANKTYPE;
         }

         if (segmentType == null) {
            HQL = HQL + HQL_NO_SEGMENTTYPE;
         } else {
            HQL = HQL + HQL_SEGMENTTYPE;
         }

         if (externOffice == null) {
            HQL = HQL + HQL_NO_EXTERNOFFICE;
         } else {
            HQL = HQL + HQL_EXTERNOFFICE;
         }

         if (branch == null) {
            HQL = HQL + HQL_NO_BRANCH;
         } else {
            HQL = HQL + HQL_BRANCH;
         }

         HQL = HQL + HQL_ORDER;
         // LockMode.UPGRADE locks the selected row for this transaction, so other transactions
         // that lock the same row wait until this one commits or rolls back.
         UtilHB utilHB = new UtilHB(HQL, LockMode.UPGRADE, "a");

         utilHB.setInteger("company", this.company);
         utilHB.setString("subsystem", this.subsystem);
         utilHB.setString("productgroup", this.productGroup);
         utilHB.setString("product", this.product);

         // Parameters are bound only for the criteria that were given, because the is-null
         // fragments chosen above declare no such parameter.
         if (bankType != null) {
            utilHB.setString("banktype", this.bankType);
         }

         if (segmentType != null) {
            utilHB.setString("segmenttype", this.segmentType);
         }

         if (branch != null) {
            utilHB.setInteger("branch", this.branch);
         }

         if (externOffice != null) {
            utilHB.setInteger("externOffice", this.externOffice);
         }

         this.accountStructureProduct = (Taccountstructureproduct) utilHB.getObject();

         // currency is always null at this point; validaBanderaCom looks up the currency itself.
         validaciones(currency);
      } finally {
         monitor = false;
         notifyAll();
      }

   }

   /**
    * Realiza validaciones
    *
    * @param currency
    * @throws Exception
    */
   private synchronized void validaciones(Tcurrency currency) throws Exception {
      TorravioException ex = null;
      // When no structure row matches, the error lists every search criterion, and it is both
      // stored for the caller and thrown.
      if (accountStructureProduct == null) {
         ex = new TorravioException("GEN029", "NO SE ENCONTRO DEFINICION OBTENCION CODIGO CUENTA. < CIA {0}, - SUB {1} - GPROD {2} - PROD {3} - TBAN {4} - SEG {5} - SUC {6} - OEXT {7}>.", new Object[] {
               company, subsystem, productGroup, product, bankType, segmentType, branch, externOffice
         });
         setThrownException(ex);
         throw ex;
      }

      if (accountStructureProduct.getConsecutivocuenta() == null) {
         ex = new TorravioException("GEN030", "CONSECUTIVO CUENTA NO PUEDE SER NULO. ARGUMENTOS < {0}, {1} - {2} - {3} - {4} - {5} - {6} >.", new Object[] {
               company, subsystem, productGroup, product, bankType, segmentType, branch
         });
         setThrownException(ex);
         throw ex;
      }

      PropertiesHandler properties = new PropertiesHandler("security");
      // In plain consecutive mode, the stored value itself becomes the code and the row is
      // advanced by one, so the value must parse as a number. Example: a stored "1050" gives code
      // "1050" and leaves "1051".
      if (properties.getBooleanValue("account.number.consecutive")) {
         accountCode = accountStructureProduct.getConsecutivocuenta();
         accountNumber = Long.valueOf(accountCode);
         Long next = accountNumber + 1;

         accountStructureProduct.setConsecutivocuenta(String.valueOf(next));
         Helper.saveOrUpdate(accountStructureProduct);

         return;
      }

      // Otherwise the code starts with the subsystem, followed by the product group when the row
      // has one.
      accountCode = accountStructureProduct.getPk().getCsubsistema();

      if (accountStructureProduct.getCgrupoproducto() != null) {
         accountCode += accountStructureProduct.getCgrupoproducto();
      }
      numberConsecutivo = String.valueOf(accountStructureProduct.getConsecutivocuenta());

      accountNumber = Long.valueOf(accountStructureProduct.getConsecutivocuenta());
      // consecutivocuentatope is used later as the length pattern for padding in funcionConcatena
      // and as the character mask in crearCuenta.
      comodin = accountStructureProduct.getConsecutivocuentatope();
      valBusquedas();
      validaBanderaCom(currency);
   }

   /**
    * Validaciones para creacion del numero de cuenta
    */
   private synchronized void valBusquedas() throws Exception {
      // Row columns are appended in a fixed order: product, bank type, segment, branch, then
      // external office. Null columns are skipped.
      if (accountStructureProduct.getCproducto() != null)
         accountCode += accountStructureProduct.getCproducto();

      if (accountStructureProduct.getCtipobanca() != null)
         accountCode += accountStructureProduct.getCtipobanca();

      if (accountStructureProduct.getCtiposegmento() != null)
         accountCode += accountStructureProduct.getCtiposegmento();

      if (accountStructureProduct.getCsucursal() != null) {
         TsystemparametercompanyKey tsysparamcompKey = new TsystemparametercompanyKey(company,
               "EXTENDEDLOANACTNUM_1", ApplicationDates.getDefaultExpiryTimestamp());
         Tsystemparametercompany tsysparamcomp = Helper.getSession().get(
               Tsystemparametercompany.class, tsysparamcompKey);
         if (tsysparamcomp != null) {
            // When the company parameter EXTENDEDLOANACTNUM_1 is "1", a branch below 10 is padded
            // to three digits, so 7 becomes "007". Other branches, or a missing or different
            // parameter, append the plain number.
            if ((tsysparamcomp.getValortexto() != null) && tsysparamcomp.getValortexto().equals("1")
                  && (accountStructureProduct.getCsucursal().compareTo(10) < 0)) {
               accountCode += funcionConcatena("999", Integer.toString(accountStructureProduct.getCsucursal()));
            } else {
               accountCode += Integer.toString(accountStructureProduct.getCsucursal());
            }
         } else {
            accountCode += Integer.toString(accountStructureProduct.getCsucursal());
         }
      }

      if (accountStructureProduct.getCoficinaexterna() != null) {
         accountCode += accountStructureProduct.getCoficinaexterna();
      }
   }

   /**
    * Define validaciones para generar el numero de cuenta con bandera
    * com de forma ini
    * @throws Exception error
    */
   private synchronized void validaBanderaCom(Tcurrency currency) throws Exception {
      PropertiesHandler properties = new PropertiesHandler("security");
      // In bank-type mode the code is built from the mask in crearCuenta, with the currency
      // abbreviation used in place of the currency code.
      if (properties.getBooleanValue("account.type.bank")) {
         UtilHB uhb = new UtilHB();
         uhb.setSentence(HQL_MONEDA);
         uhb.setString("cmoneda", this.moneda);
         uhb.setTimestamp("fhasta", ApplicationDates.getDefaultExpiryTimestamp());
         currency = (Tcurrency) uhb.getObject();
         this.cmoneda = String.valueOf(currency.getSiglas());
         this.moneda = this.cmoneda;
         crearCuenta();
      } else {
         // Otherwise the next number is one above the stored consecutive.
         this.generatedCode = Long.toString(this.accountNumber + 1L);
         TsystemparametercompanyKey tsysparamcompKey = new TsystemparametercompanyKey(company,
               "EXTENDEDLOANACTNUM_1", ApplicationDates.getDefaultExpiryTimestamp());
         Tsystemparametercompany tsysparamcomp = Helper.getSession().get(
               Tsystemparametercompany.class, tsysparamcompKey);
         if (tsysparamcomp != null) {
            // When the parameter is "1", the prefix is kept and the number is cut or left-padded
            // to the mask length. Example: prefix "01A", mask "000000" and a stored 41 give
            // "01A000042". In every other case the prefix built so far is replaced by the bare
            // number.
            if ((tsysparamcomp.getValortexto() != null) && tsysparamcomp.getValortexto().equals("1")) {
               String refillgeneratedcode = "";
               if (this.comodin != null)
                  refillgeneratedcode = funcionConcatena(this.comodin, this.generatedCode);
               else
                  refillgeneratedcode = this.generatedCode;
               this.accountCode = this.accountCode.concat(refillgeneratedcode);
            } else {
               this.accountCode = this.generatedCode;
            }
         } else {
            this.accountCode = this.generatedCode;
         }
         // The unpadded number is stored, so in the example the next run continues from 42.
         accountStructureProduct.setConsecutivocuenta(this.generatedCode);
         Helper.saveOrUpdate(this.accountStructureProduct);
      }
   }

   /**
    * Crea numero de cuenta
    * @throws Exception error
    */
   public synchronized void crearCuenta() throws Exception {
      PropertiesHandler properties = new PropertiesHandler("security");
      // account.length sets how many mask characters are read, so the mask must be at least that
      // long.
      Integer lengthAccount = Integer.valueOf(properties.getIntValue("account.length"));
      // Runs of equal mask letters form segments. A segment is flushed through funcionCuenta when
      // the letter changes, and once more after the loop. Example: mask "SSPPPNNNN" with length 9
      // gives the segments "SS", "PPP" and "NNNN".
      while (index < lengthAccount) {
         if ((segment.compareTo("") != 0) && (!segment.substring(0, 1).equals(comodin.substring(index, index + 1)))) {
            funcionCuenta();
            segment = comodin.substring(index, index + 1);
         } else {
            segment = segment + comodin.substring(index, index + 1);
         }
         index += 1;
      }
      funcionCuenta();
      // The prefix built in validaciones is discarded here and replaced by the result of the mask.
      generatedCode = this.cuenta;
      accountCode = generatedCode;

      // Stores the padded next number produced by the N segment, for example "0042".
      accountStructureProduct.setConsecutivocuenta(correlativo);
      Helper.saveOrUpdate(accountStructureProduct);
   }

   /**
    * Define condiciones donde realiza concatenaciones de cuenta
    * @throws Exception error
    */
   public synchronized void funcionCuenta() throws Exception {
      // Each segment is filled according to its first letter, with the value cut or left-padded to
      // the segment's length: P for product, G for product group, M for currency and O for
      // external office. S and N are handled in funcionMoneda.
      if (segment.substring(0, 1).equals("P"))
         cuenta += funcionConcatena(segment, product);

      if (segment.substring(0, 1).equals("G"))
         cuenta += funcionConcatena(segment, productGroup);

      if (segment.substring(0, 1).equals("M"))
         cuenta += funcionConcatena(segment, moneda);

      if (segment.substring(0, 1).equals("O"))
         cuenta += funcionConcatena(segment, externOffice.toString());

      funcionMoneda();
   }

   /**
    * Concatena a la cuenta el subsistema y el consecutivo siguiente
    * @throws Exception error
    */
   public synchronized void funcionMoneda() throws Exception {
      if (segment.substring(0, 1).equals("S"))
         cuenta += funcionConcatena(segment, subsystem);

      if (segment.substring(0, 1).equals("N")) {

         // An N segment takes the consecutive read in validaciones plus one, padded to the segment
         // length. Example: consecutive "41" and segment "NNNN" give "0042" for both the code and
         // the stored value.
         cta = Long.valueOf(numberConsecutivo) + 1L;
         correlativo = funcionConcatena(segment, cta.toString());
         cuenta += funcionConcatena(segment, cta.toString());

      }
   }

   /**
    * Ajusta el valor a la longitud del comodin: recorta por la izquierda
    * si es mas largo o completa con ceros a la izquierda si es mas corto
    * @param comodin mascara que define la longitud
    * @param concatena valor a ajustar
    * @return Valor ajustado
    * @throws Exception error
    */
   public static String funcionConcatena(String comodin, String concatena) throws Exception {
      // Only the mask's length matters, not its characters. With mask "999", "12345" becomes
      // "345", "7" becomes "007", and "123" is returned unchanged.
      String cero = "";
      if (comodin.length() < concatena.length()) {
         concatena = concatena.substring(concatena.length() - comodin.length(), concatena.length());
      } else {
         if (comodin.length() > concatena.length()) {
            for (int x = 0; x < comodin.length() - concatena.length(); x++)
               cero = cero + "0";
            concatena = cero + concatena;
         }
      }
      return concatena;
   }

   /**
    * Devuelve excepcion
    * @return Excepcion generada en tiempo de ejecucion
    */
   public Exception getThrownException() {
      return thrownException;
   }

   /**
    * Define excepcion generada en tiempo de ejecucion
    * @param exception Excepcion generada en tiempo de ejecucion
    */
   public void setThrownException(Exception exception) {
      this.thrownException = exception;
   }
}
