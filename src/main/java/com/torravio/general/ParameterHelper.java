package com.torravio.general;

import com.torravio.common.ApplicationDates;
import com.torravio.common.BeanManager;
import com.torravio.common.Helper;
import com.torravio.common.crypto.Decrypt;
import com.torravio.common.exception.TorravioException;

import java.math.BigDecimal;
import java.util.Date;

import org.hibernate.SQLQuery;

/** Clase utilitaria para el manejo de <code>Parametros</code>
 */
public final class ParameterHelper {
 /**
  * The three queries differ only in the value column they read. Each matches a row only when
  * fhasta equals ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP, which every method binds. These fields
  * are public, static and not final, so reassigning one changes every later lookup.
  */
 public static String sqlNumero = "select tcps.VALORNUMERICO from tcompaniaparametrossistema tcps where tcps.CPARAMETROSISTEMA=:name and tcps.CPERSONA_COMPANIA=:company and tcps.fhasta=:fhasta";
 public static String sqlTexto = "select tcps.VALORTEXTO from tcompaniaparametrossistema tcps where tcps.CPARAMETROSISTEMA=:name and tcps.CPERSONA_COMPANIA=:company and tcps.fhasta=:fhasta";
 public static String sqlFecha = "select tcps.VALORFECHA from tcompaniaparametrossistema tcps where tcps.CPARAMETROSISTEMA=:name and tcps.CPERSONA_COMPANIA=:company and tcps.fhasta=:fhasta";

 private static final String NAMEV = "name";
 private static final String COMPANYV = "company";
 private static final String FHASTAV = "fhasta";
 
 private Decrypt desencriptador;
 
 /**
  * Created on first use by getInstance and shared by every caller, together with its single
  * Decrypt.
  */
 private static ParameterHelper instance = null;
 
 private ParameterHelper(){
	 desencriptador = new Decrypt();
 }
 
 /**
  * The null check and the creation run under the class lock, so concurrent first calls build only
  * one instance.
  */
 public static ParameterHelper getInstance(){
  synchronized (ParameterHelper.class) {
   if (instance == null)
    instance = new ParameterHelper();
  }
  return instance;
 }
 
 /** 
  * Recupera el valor numerico de un parametro en la base de datos
  * @param name Nombre del <code>Parametro</code>
  * @param company Numero de la compania del parametro
  * @return Integer Entero con el valor del <code>Parametro</code>
  * @throws Exception 
  */
 public Integer obtainParameterNumber(String name, Integer company)
  throws Exception {
  SQLQuery sqlPNumero = Helper.getSession().createSQLQuery(sqlNumero);
  sqlPNumero.setString(NAMEV, name);
  sqlPNumero.setInteger(COMPANYV, company);
  sqlPNumero.setTimestamp(FHASTAV, ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
  // uniqueResult gives null when no row matches, and Hibernate throws if more than one row
  // matches. A matching row with a null VALORNUMERICO also gives null here.
  Object num = sqlPNumero.uniqueResult();
  // A missing row or a null value both end in GEN666, with the parameter name in the message.
  if (num == null) {
   throw new TorravioException("GEN666",
     "NO SE ENCUENTRA PARAMETRIZADO {0} EN LA BASE DE DATOS",
     new Object[] { name });
  }
  return (Integer)BeanManager.convertObject(num, Integer.class);
 }
 
 /** 
  * Recupera el valor numerico de un parametro en la base de datos
  * @param name Nombre del <code>Parametro</code>
  * @param company Numero de la compania del parametro
  * @return BigDecimal tipo <code>BigDecimal</code> con el valor del <code>Parametro</code>
  * @throws Exception
  */
 public BigDecimal obtainParameterNumberAsBigDecimal(String name,
   Integer company)
  throws Exception {
  SQLQuery sqlPNumero = Helper.getSession().createSQLQuery(sqlNumero);
  sqlPNumero.setString(NAMEV, name);
  sqlPNumero.setInteger(COMPANYV, company);
  sqlPNumero.setTimestamp(FHASTAV, ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
  // This uses the same query as obtainParameterNumber, so only the target type of the conversion
  // differs.
  Object num = sqlPNumero.uniqueResult();
  if (num == null) {
   throw new TorravioException("GEN666",
     "NO SE ENCUENTRA PARAMETRIZADO {0} EN LA BASE DE DATOS",
     new Object[] { name });
  }
  return (BigDecimal)BeanManager.convertObject(num, BigDecimal.class);
 }
 
 /** 
  * Recupera el valor textual de un parametro en la base de datos
  * @param name Nombre del <code>Parametro</code>
  * @param company Numero de la compania del parametro
  * @return String tipo <b>String</b> con el valor del parametro
  * @throws Exception
  */
 public String obtainParameterText(String name, Integer company)
  throws Exception {
  SQLQuery sqlPTexto = Helper.getSession().createSQLQuery(sqlTexto);
  sqlPTexto.setString(NAMEV, name);
  sqlPTexto.setInteger(COMPANYV, company);
  sqlPTexto.setTimestamp(FHASTAV, ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
  Object valor = sqlPTexto.uniqueResult();
  if (valor == null) {
   throw new TorravioException("GEN666",
     "NO SE ENCUENTRA PARAMETRIZADO {0} EN LA BASE DE DATOS",
     new Object[] { name });
  }
  return (String)BeanManager.convertObject(valor, String.class);
 }
 
 /** 
  * Recupera el valor de tipo fecha de un parametro en la base de datos
  * @param name Nombre del <code>Parametro</code>
  * @param company Numero de la compania del parametro
  * @return Date tipo <b>Date</b> con el valor del parametro
  * @throws Exception
  */
 public Date obtainParameterDate(String name, Integer company)
  throws Exception {
  SQLQuery sqlPDate = Helper.getSession().createSQLQuery(sqlFecha);
  sqlPDate.setString(NAMEV, name);
  sqlPDate.setInteger(COMPANYV, company);
  sqlPDate.setTimestamp(FHASTAV, ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
  Object valor = sqlPDate.uniqueResult();
  if (valor == null) {
   throw new TorravioException("GEN666",
     "NO SE ENCUENTRA PARAMETRIZADO {0} EN LA BASE DE DATOS",
     new Object[] { name });
  }
  return (Date)BeanManager.convertObject(valor, Date.class);
 }
 

 
 /** 
  * Recupera el valor alfanumerico de un parametro en la base de datos
  * @param name Nombre del <code>Parametro</code>
  * @param company Numero de la compania del parametro
  * @return Object Objeto con el valor del <code>Parametro</code>, se recomienda identificar el tipo de dato antes de utilizar este metodo
  * @throws Exception
  */
 public Object obtainParameterObjectWithOutError(String name, Integer company)
  throws Exception {
  // Unlike obtainParameterText, this returns null instead of throwing when the parameter is
  // missing. The value comes unconverted from the text column.
  SQLQuery sqlPTexto = Helper.getSession().createSQLQuery(sqlTexto);
  sqlPTexto.setString(NAMEV, name);
  sqlPTexto.setInteger(COMPANYV, company);
  sqlPTexto.setTimestamp(FHASTAV, ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
  return sqlPTexto.uniqueResult();
 }
 
 /** Recupera el contenido del String encriptado
  * @param cadena      - String con el contenido encriptado que se quiere obtener	
  * @return String con el contenido desencriptador
  */
 public String decryptString(String cadena) throws Exception {
	
	// Every caller shares the one Decrypt created in the constructor.
	return desencriptador.decrypt(cadena);
 }
 
 
 /** 
  * Recupera el valor numerico de un parametro en la base de datos
  * @param name Nombre del <code>Parametro</code>
  * @param company Numero de la compania del parametro
  * @return Object Objeto con el valor del <code>Parametro</code>, se recomienda identificar el tipo de dato antes de utilizar este metodo
  * @throws Exception
  */
 public Object obtainNumericParameterObject(String name, Integer company)
  throws Exception {
  // This returns the raw numeric column, or null when nothing matches, and never throws GEN666.
  SQLQuery sqlPNumero = Helper.getSession().createSQLQuery(sqlNumero);
  sqlPNumero.setString(NAMEV, name);
  sqlPNumero.setInteger(COMPANYV, company);
  sqlPNumero.setTimestamp(FHASTAV, ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
  return sqlPNumero.uniqueResult();
 }
}
