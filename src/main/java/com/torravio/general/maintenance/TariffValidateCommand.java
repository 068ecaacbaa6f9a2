package com.torravio.general.maintenance;

import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.common.exception.TorravioException;
import com.torravio.common.hb.UtilHB;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;
import com.torravio.hb.persistence.tariff.Tgeneraltariff;
import com.torravio.hb.persistence.tariff.Ttariffid;
import com.torravio.processor.maintenance.MaintenanceCommand;

import java.math.BigDecimal;
import java.util.List;

/**
 * Comando que valida los maximos permitidos para el tarifario modificado
 */
public class TariffValidateCommand extends MaintenanceCommand {
    /**
     * Matches only parent tariffs (organismocontrol '1') whose key equals the record's subsystem,
     * transaction, rubro, company, channel and account status, and whose fhasta equals the bound
     * expiry timestamp.
     */
    private static final String HQL_GENERALTARIFF_VAL = "Select gt " +
        "FROM com.torravio.hb.persistence.tariff.Tgeneraltariff gt, " +
        "com.torravio.hb.persistence.tariff.Ttariffid tid " +
        "WHERE " +
        " gt.pk.ctarifario = tid.pk AND " +
        "   tid.organismocontrol = '1' AND " +
        "   gt.pk.ctransaccion = :ctransaccion AND " +
        "   gt.pk.csubsistema = :csubsistema AND " +
        "   gt.pk.rubro = :rubro AND " +
        "   gt.pk.cpersona_compania = :cpersona_compania AND " +
        "   gt.pk.ccanal = :ccanal AND " +
        "   gt.pk.cestatuscuenta = :cestatuscuenta AND " +
        "   gt.pk.fhasta = :fhasta ";
    public static final long serialVersionUID = 1L;

    /**
     * @see com.torravio.processor.maintenance.MaintenanceCommand#executeNormal(com.torravio.dto.management.Detail)
     */
    @Override
    public Detail executeNormal(Detail pDetail) throws Exception {
        /*
         * Determina si el tarifario modificado es un 
         * Tarifario padre, en cuyo caso se rompe el flujo
         */
        Table tabla_max = pDetail.findTableByName("TTARIFARIOGENERAL");
        if (tabla_max != null) {
            // Only the first record decides whether the tariff is a parent. An empty table throws
            // NoSuchElementException here.
            Record rec = tabla_max.getRecords().iterator().next();
            String tarifario = rec.findFieldByName("CTARIFARIO").getStringValue();
            Ttariffid ttariffid = Helper.getSession().get(Ttariffid.class, tarifario);
            // A parent tariff is returned unchanged without checking maximums, since the maximums
            // come from the parents themselves.
            if (ttariffid.getOrganismocontrol()!= null && ttariffid.getOrganismocontrol().compareTo("1") == 0) return pDetail;
        }
        
        //valida los maximos
        this.validarMaximos(pDetail);

        return pDetail;
    }

    /**
     * Valida el tarifario de acuerdo a los valores maximos en cada caso
     * @param pDetail
     * @throws Exception
     */
    
    private void validarMaximos(Detail pDetail) throws Exception {
          
        // Only the first table of the detail is validated, and at least one table must be present.
        Table tabla = pDetail.getTables().iterator().next();
        if (tabla != null) {
            /*
             * recorre los registros a ser validados
             * y mediante un query por cada registro obtiene los registros padres
             * a ser comparados con el registro modificado
             */
            for (Record rec : tabla.getRecords()) {
                // A missing versioncontrol field becomes "" so that record is still validated.
                String caducar = rec.findFieldByName("versioncontrol") == null ? "" : rec.findFieldByName("versioncontrol").getStringValue();
                    // Records marked "-1" are not compared against the maximums.
                    if (caducar.compareTo("-1") == 0) continue;
                this.crearQueryIndividual(pDetail,rec);
            }//fin recorrido
        }
    }
    
    /**
     * Crea el query individual para cada registro modificado/insertado
     * y los parametros a ser utilizados en el query
     * @param rec
     * @throws Exception
     */
    private void crearQueryIndividual(Detail pDetail,Record rec) throws Exception {   
        //Parametros
        String subsistema = rec.findFieldByName("CSUBSISTEMA").getStringValue();
        String transaccion = rec.findFieldByName("CTRANSACCION").getStringValue();
        // RUBRO must hold an integer string, or Integer.valueOf throws NumberFormatException.
        Integer rubro = Integer.valueOf(rec.findFieldByName("RUBRO").getStringValue());
        // The company is taken from the detail, not from the record.
        Integer compania = pDetail.getCompany();
        String canal = rec.findFieldByName("CCANAL").getStringValue();
        String estatusCuenta = rec.findFieldByName("CESTATUSCUENTA").getStringValue();
        
        //Ejecuta el query
        UtilHB utilHB = new UtilHB();
        utilHB.setSentence(HQL_GENERALTARIFF_VAL);
        utilHB.setString("csubsistema", subsistema);
        utilHB.setString("ctransaccion", transaccion);
        utilHB.setInteger("rubro", rubro);
        utilHB.setInteger("cpersona_compania", compania);
        utilHB.setString("ccanal", canal);
        utilHB.setString("cestatuscuenta", estatusCuenta);
        // Binding the default expiry timestamp restricts the match to rows carrying that end date.
        utilHB.setTimestamp("fhasta", ApplicationDates.getDefaultExpiryTimestamp());
        utilHB.setReadonly(true);
        List<Tgeneraltariff> tgeneraltarifflist = utilHB.getList(false);
        
        //Comparar resultados
        this.compararMaximos(tgeneraltarifflist, rec, subsistema, rubro, canal);
    }//fin crearQueryIndividual
        
    /**
     * Compara con el maximo especificado en el tarifario padre
     * con el modificado
     * @param tgeneraltarifflist
     * @param rec
     * @param subsistema
     * @param rubro
     * @param canal
     */
    public void compararMaximos(List<Tgeneraltariff> tgeneraltarifflist,Record rec, String subsistema, Integer rubro, String canal) throws Exception {
        //Obtiene valores del registro modificado/insertado
        BigDecimal porcentaje = rec.findFieldByName("PORCENTAJE").getBigDecimalValue();
        BigDecimal tasa = rec.findFieldByName("TASA").getBigDecimalValue();
        BigDecimal cobroMax = rec.findFieldByName("COBROMAXIMO").getBigDecimalValue();
        // Every validated record needs at least one parent maximum, so an empty result fails with
        // GEN061.
        if (tgeneraltarifflist.isEmpty()){
            throw new TorravioException("GEN061", "TARIFARIO MAXIMO NO DEFINIDO (SUBSISTEMA:{0}, RUBRO:{1}, CANAL:{2})", new Object[] { subsistema, rubro, canal });
        }

        //Compara registro por registro con los diferentes maximos de cada caso
        for (Tgeneraltariff tgt : tgeneraltarifflist) {
            //PORCENTAJE
            compararPorcentaje(tgt, porcentaje, subsistema, rubro, canal);
            //TASA
            this.compararTasa(tgt, tasa, subsistema, rubro, canal);
            //COBRO MAXIMO
            this.compararCobro(tgt, cobroMax, subsistema, rubro, canal);
        }
       
    }
    
    
    public void compararPorcentaje(Tgeneraltariff tgt, BigDecimal porcentaje, String subsistema, Integer rubro, String canal) {
        // compareTo == 1 rejects only values strictly above the maximum, ignoring scale. For
        // example, 2.50 against a maximum of 2.5 compares equal and passes, while 2.51 fails. A
        // null value on either side skips the check.
        if (porcentaje != null && tgt.getPorcentaje() != null && porcentaje.compareTo(tgt.getPorcentaje()) == 1) {
            throw new TorravioException("GEN058", 
                                       "EL PORCENTAJE EXCEDE EL MAXIMO PERMITIDO (SUBSISTEMA:{0}, RUBRO:{1}, CANAL:{2}, PORCENTAJE:{3})", 
                                       new Object[] { subsistema, rubro, canal, porcentaje });
        }
    }

    public void compararTasa(Tgeneraltariff tgt, BigDecimal tasa, String subsistema, Integer rubro, String canal) {
        // Same rule as the percentage check: a rate equal to the maximum passes, and a null on
        // either side skips the check.
        if (tasa != null && tgt.getTasa() != null && tasa.compareTo(tgt.getTasa()) == 1) {
            throw new TorravioException("GEN059", "LA TASA EXCEDE EL MAXIMO PERMITIDO (SUBSISTEMA:{0}, RUBRO:{1}, CANAL:{2}, TASA:{3})", new Object[] { subsistema, rubro, canal, tasa });
        }
    }

    public void compararCobro(Tgeneraltariff tgt, BigDecimal cobroMax, String subsistema, Integer rubro, String canal) {
        // Same rule as the percentage check, applied to the maximum charge.
        if (cobroMax != null && tgt.getCobromaximo() != null && cobroMax.compareTo(tgt.getCobromaximo()) == 1) {
            throw new TorravioException("GEN060", 
                                       "EL COBRO EXCEDE EL MAXIMO PERMITIDO (SUBSISTEMA:{0}, RUBRO:{1}, CANAL:{2}, COBRO MAXIMO:{3})", 
                                       new Object[] { subsistema, rubro, canal, cobroMax });
        }
    }

    /**
     * @see com.torravio.processor.maintenance.MaintenanceCommand#executeReverse(com.torravio.dto.management.Detail)
     */
    @Override
    public Detail executeReverse(Detail detail) throws Exception {
        // Reversal has nothing to undo because validation changes no data.
        return detail;
    }
}
