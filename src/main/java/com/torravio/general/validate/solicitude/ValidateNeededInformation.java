package com.torravio.general.validate.solicitude;

import com.torravio.common.ApplicationDates;
import com.torravio.common.BeanManager;
import com.torravio.common.Helper;
import com.torravio.common.exception.TorravioException;
import com.torravio.common.hb.UtilHB;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;
import com.torravio.hb.persistence.person.Tinformationlevel;
import com.torravio.hb.persistence.person.TinformationlevelKey;
import com.torravio.hb.persistence.person.Tinformationlevelid;
import com.torravio.hb.persistence.person.TinformationlevelidKey;
import com.torravio.hb.persistence.person.Tlevelinformationrequired;
import com.torravio.hb.persistence.person.Tperson;
import com.torravio.hb.persistence.person.TpersonKey;
import com.torravio.hb.persistence.soli.Tproductrelationshipid;
import com.torravio.processor.maintenance.MaintenanceCommand;

import java.util.Iterator;
import java.util.List;

import org.hibernate.SQLQuery;

/**
 * Valida la informacion requerida del titular principal en base a lo siguiente:
 * <strong>TLEVELINFORMATIONREQUIRED, TINFORMATIONLEVELID, TINFORMATIONLEVEL</strong>
 * 
 * <p>
 * El cliente debe tener al menos un valor de información requerida para un producto para 
 * procesar la solicitud
 * </p>
 */
public class ValidateNeededInformation extends MaintenanceCommand {

    private static final long serialVersionUID = 1L;

    /**
     * Each returned row carries one cnivelinformacion in its key, so the caller gets one row per
     * required level.
     */
    private static final String HQL_INFORMACIONREQUERIDA = "from com.torravio.hb.persistence.person.Tlevelinformationrequired "
            + "requeridos where requeridos.pk.csubsistema=:csubsistema and "
            + "requeridos.pk.cgrupoproducto=:cgrupoproducto and "
            + "requeridos.pk.cproducto=:cproducto and requeridos.pk.fhasta=:fhasta and "
            + "requeridos.pk.ctipopersona=:ctipopersona";

    private static final String SQL_DATA = "select count(*) from ";
    private static final String SQL_CONDICION = " where cpersona=:cpersona and fhasta=:fhasta";

    private String mensaje = "";
    /**
     * Both fields live on the instance, not per call, and only verificarInformacionRequerida
     * assigns them. If several principal holders are checked in one run, the message keeps growing
     * across them. Once any holder has data, the error is suppressed for every later holder too.
     */
    private boolean tieneunrequerido = false;

    /**
     * Se valida la información:
     * Se debe obtener el titular principal
     * Se debe obtener cual es la informacion requerida para el titular dependiendo:
     * 		- Tipo de Persona
     * 		- Producto
     * 		- Subsistema
     * Verificar que haya al menos un campo de la información requerida con datos, sino se arrojará un mensaje de error.
     * 
     * @param pDetail detail
     * @return detail
     * @throws Exception exception
     */
    public Detail executeNormal(Detail pDetail) throws Exception {

        // TABLAS DE LA SOLICITUD Y DE SUS PERSONAS
        Table solicitud = pDetail.findTableByName("TSOLICITUD");
        Table solicitudpersona = pDetail.findTableByName("TSOLICITUDPERSONAS");

        // If either table is absent from the detail, no validation runs and the detail is returned
        // unchanged.
        if ((solicitud != null) && (solicitudpersona != null)) {
            Iterator<Record> iterator = solicitud.getRecords().iterator();
            // Only the first TSOLICITUD record supplies the subsystem and product. next() throws
            // if that table has no records.
            Record rec_solicitude = iterator.next();

            // DATOS DE LA SOLICITUD
            String csubsistema = (String) rec_solicitude.findFieldByName("CSUBSISTEMA").getValue();
            String cgrupoproducto = (String) rec_solicitude.findFieldByName("CGRUPOPRODUCTO").getValue();
            String cproducto = (String) rec_solicitude.findFieldByName("CPRODUCTO").getValue();

            // VARIABLES NECESARIAS
            Integer cpersona = null;
            String relation = null;
            String principal = null;
            String tipopersona = null;

            // RECORRER LA TABLA DE LAS PERSONAS DE LA SOLICITUD PARA VER CUAL ES EL TITULAR PRINCIPAL
            for (Record rec : solicitudpersona.getRecords()) {
                cpersona = (Integer) BeanManager.convertObject(rec.findFieldByName("CPERSONA").getValue(), Integer.class);
                relation = (String) rec.findFieldByName("CRELACIONPRODUCTO").getValue();

                Tproductrelationshipid tproductrelationshipid = Helper.getSession().get(Tproductrelationshipid.class,
                        relation);
                // OBTENER SI LA RELACION ES LA PRINCIPAL
                principal = tproductrelationshipid.getEsprincipal();
                // Every person record is examined, and each one whose relation is flagged "1"
                // triggers its own check.
                if (principal.compareTo("1") == 0) {
                    // EL CODIGO DE PERSONA SERA EL DEL TITULAR PRINCIPAL
                    TpersonKey pid = new TpersonKey(cpersona, ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
                    Tperson persona = (Tperson) Helper.getBean(Tperson.class, pid);
                    tipopersona = persona.getCtipopersona();

                    // CON LOS DATOS OBTENIDOS, SE PROCEDE A VERIFICAR LA INFORMACION REQUERIDA SEGUN:
                    // EL SUBSISTEMA, EL GRUPO DE PRODUCTO, EL PRODUCTO Y EL TIPO DE PERSONA
                    verificarInformacionRequerida(csubsistema, cgrupoproducto, cproducto, tipopersona, pDetail.getLanguage(), cpersona);

                }
            } // CIERRE DE FOREACH
        }

        // FINALIZACION DE LA EJECUCION
        return pDetail;
    }

    /**
     * Método que obtiene el nivel de información
     * @param ctipopersona tipo de persona
     * @param cnivelinformacion nivel de información
     * @return objeto Tinformationlevelid
     */
    public Tinformationlevelid obtenerNivelInformacion(String ctipopersona, Integer cnivelinformacion) {
        TinformationlevelidKey nivelkey = new TinformationlevelidKey(ctipopersona, cnivelinformacion);
        return (Tinformationlevelid) Helper.getBean(Tinformationlevelid.class, nivelkey);
    }

    /**
     * Método que realiza un conteo de los registros de una tabla
     * @param cpersona codigo de persona
     * @param tabla tabla
     * @return Objeto
     */
    public Object consultarDatos(Integer cpersona, String tabla) {
        // The table name comes from the level's tablabase and is concatenated into the statement,
        // because only values can be bound as parameters. cpersona and fhasta are bound by name.
        String consulta = SQL_DATA + tabla + SQL_CONDICION;
        SQLQuery q = Helper.createSQLQuery(consulta);
        q.setInteger("cpersona", cpersona);
        // Only rows whose fhasta equals ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP are counted. The
        // same value is used in every key and query of this class.
        q.setTimestamp("fhasta", ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);

        return q.uniqueResult();
    }

    /**
     * Método que obtiene la descripción
     * @param cidioma codigo de idioma
     * @param ctipopersona tipo de persona
     * @param cnivelinformacion nivel de información requerido
     * @return String
     */
    public String obtenerDescripcion(String cidioma, String ctipopersona, Integer cnivelinformacion) {
        TinformationlevelKey nivelkey = new TinformationlevelKey(cidioma, ctipopersona, cnivelinformacion,
                ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
        Tinformationlevel nivel = (Tinformationlevel) Helper.getBean(Tinformationlevel.class, nivelkey);

        // SI LA CONSULTA NO DEVOLVIO NADA, INDICAR EL PROBLEMA
        if (nivel == null) {
            // A missing description aborts the whole validation with PER094. This happens even if
            // a later level would have had data, because descriptions are fetched as soon as an
            // empty level is found.
            throw new TorravioException("PER094", "NO SE HA ENCONTRADO DESCRIPCIÓN PARA EL CÓDIGO DE {0} {1}", new Object[] {
                    "NIVEL INFORMACIÓN ",
                    cnivelinformacion });
        } else {
            // EN CASO DE SER ENCONTRADO, DEVOLVER LA DESCRIPCION
            return nivel.getDescripcion();
        }
    }

    /**
     * Método que obtiene información del requerido
     * @param csubsistema subsistema
     * @param cgrupoproducto código de grupo de producto
     * @param cproducto código de producto
     * @param ctipopersona tipo de persona
     * @return Lista de objetos Tlevelinformationrequired
     */
    public List<Tlevelinformationrequired> obtenerInformacionRequerida(String csubsistema, String cgrupoproducto, String cproducto,
            String ctipopersona) {
        UtilHB utilHB = new UtilHB();

        utilHB.setSentence(HQL_INFORMACIONREQUERIDA);
        utilHB.setString("csubsistema", csubsistema);
        utilHB.setString("cgrupoproducto", cgrupoproducto);
        utilHB.setString("cproducto", cproducto);
        utilHB.setString("ctipopersona", ctipopersona);
        utilHB.setTimestamp("fhasta", ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
        utilHB.setReadonly(true);

        return utilHB.getList(false);
    }

    /**
     * Método que verifica si el cliente tiene información en al menos 1
     * @param csubsistema subsistema
     * @param cgrupoproducto código de grupo de producto
     * @param cproducto código de producto
     * @param tipopersona tipopersona
     * @param cidioma idioma
     * @param cpersona código de persona
     */
    public void verificarInformacionRequerida(String csubsistema, String cgrupoproducto, String cproducto, String tipopersona,
            String cidioma, Integer cpersona) {
        // OBTENER LA INFORMACION REQUERIDA SEGUN TIPOPERSONA, SUBSISTEMA, GRUPO DE PRODUCTO Y PRODUCTO
        List<Tlevelinformationrequired> informacionrequerida = obtenerInformacionRequerida(csubsistema, cgrupoproducto, cproducto,
                tipopersona);

        // INFORMACION REQUERIDA ENCONTRADA
        if (informacionrequerida.isEmpty() == false) {
            for (Tlevelinformationrequired inforequerida : informacionrequerida) {
                Tinformationlevelid niveles = obtenerNivelInformacion(tipopersona, inforequerida.getPk().getCnivelinformacion());

                // Levels without a Tinformationlevelid are skipped. They neither satisfy the check
                // nor appear in the message.
                if (niveles != null) {
                    String tablabase = niveles.getTablabase();

                    // count(*) is converted to Integer so it can be compared with zero regardless
                    // of the numeric type the driver returns.
                    Integer numregistros = (Integer) BeanManager.convertObject(consultarDatos(cpersona, tablabase), Integer.class);
                    if (numregistros == 0) {
                        // Descriptions of levels with no rows are joined with " o ". For example,
                        // empty levels described "A" then "B" give "A o B".
                        mensaje = "".compareTo(mensaje) == 0 ? obtenerDescripcion(cidioma, tipopersona,
                                niveles.getPk().getCnivelinformacion()) : mensaje
                                + " o "
                                + obtenerDescripcion(cidioma, tipopersona, niveles.getPk().getCnivelinformacion());
                    } else {
                        tieneunrequerido = true;
                    }
                }
            } // CIERRE DE FOREACH ANTERIOR
        } // CIERRE DE ENCONTRADA LA INFORMACIÓN REQUERIDA

        // SI TIENE AL MENOS UN REQUERIDO CON DATOS NO SE ARROJA EL ERROR
        if (!tieneunrequerido) {
            // EN CASO DE HABER INFORMACION REQUERIDA SIN DATOS
            if ("".compareTo(mensaje) != 0) {
                throw new TorravioException("DVI256", "EL TITULAR PRINCIPAL NO TIENE INFORMACION REQUERIDA: {0}", new Object[] {
                        mensaje });
            }
        }
    }

    /**
     * Método de ejecución reversa
     * @param pDetail detail
     * @return objeto Detail
     */
    public Detail executeReverse(Detail pDetail) throws Exception {
        // The validation writes nothing to the detail, so reversing it returns the detail as is.
        return pDetail;
    }

}
