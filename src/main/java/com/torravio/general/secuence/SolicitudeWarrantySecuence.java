/*
 * Fills in SSOLICITUDGARANTIA for each TSOLICITUDGARANTIAS record that has none, and numbers them
 * separately for each CSOLICITUD value. For each request id it reads the stored maximum once and
 * then counts up in memory, so several new records for the same request in one Detail get
 * consecutive numbers. executeReverse returns the Detail unchanged.
 */
package com.torravio.general.secuence;

import com.torravio.common.BeanManager;
import com.torravio.common.hb.UtilHB;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Field;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;
import com.torravio.processor.maintenance.MaintenanceCommand;

import java.util.HashMap;
import java.util.Map;

public class SolicitudeWarrantySecuence extends  MaintenanceCommand {
      
    /**
     * Returns the highest stored sequence for one request id, or null when that request has no
     * rows yet.
     */
    public static String HQL_SGARANTIA="SELECT max(t.pk.ssolicitudgarantia) FROM com.torravio.hb.persistence.soli.loan.Tguaranteesolicitude t WHERE t.pk.csolicitud = :csolicitud";
    boolean indi=true;
    @Override
   public Detail executeNormal(Detail pDetail) throws Exception
   {
    Table tabla=pDetail.findTableByName("TSOLICITUDGARANTIAS");
       Integer numero=0;
       // The key is the one-entry parameter map, and HashMap compares maps by content, so records
       // with the same CSOLICITUD share one counter.
       Map<Map<String, Object>, Integer> numeros = new HashMap<Map<String, Object>, Integer>();
       for(Record rec:tabla.getRecords()){
           
           // A record that already has a non-empty sequence keeps it and takes no number.
           if((rec.findFieldByName("SSOLICITUDGARANTIA").getValue()!=null && ((String)rec.findFieldByName("SSOLICITUDGARANTIA").getValue()).compareTo("")!=0) || (rec.findFieldByName("SSOLICITUDGARANTIA").getValue()!=null && !rec.findFieldByName("SSOLICITUDGARANTIA").getValue().toString().equals("")))
           continue;
           
        Field csolicitud=rec.findFieldByName("CSOLICITUD");
        Map<String,Object> parameters=new HashMap<String,Object>();
        parameters.put("csolicitud",BeanManager.convertObject(csolicitud.getValue(),Long.class));
        Object secuencia;
        numero = numeros.getOrDefault(parameters, 0);
        // Zero means this request has not been seen yet in this Detail, so the database is asked.
        // A null maximum leaves numero at 0, so the first record gets 1.
        if(numero==0){
            UtilHB utilHB=new UtilHB();
            utilHB.setSentence(HQL_SGARANTIA);
            utilHB.setParametersValue(parameters);
            utilHB.setReadonly(true);
            secuencia=utilHB.getObject();
            if(secuencia!=null) {
            numero = (Integer) secuencia;
                indi=false;
                }
        }
        // Example: if the stored maximum is 3, two new records for the same request get 4 and then
        // 5.
        numero+=1;
        numeros.put(parameters, numero);
        rec.findFieldByName("SSOLICITUDGARANTIA").setValue(numero);        
        
       }
    return pDetail;
   }

    @Override
    public Detail executeReverse(Detail pDetail) throws Exception {
    return pDetail;
    }
}
