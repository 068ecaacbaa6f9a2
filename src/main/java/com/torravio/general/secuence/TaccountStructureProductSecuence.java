/*
 * Numbers SPRODUCTOESTRUCTURA for the TPRODUCTOESTRUCTURACUENTA records that lack it, counting
 * separately for each CSUBSISTEMA. Each subsystem's stored maximum is read from the database once
 * per Detail. Further records of that subsystem continue from the in-memory counter kept in
 * numeros.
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

public class TaccountStructureProductSecuence extends MaintenanceCommand {
    private static final long serialVersionUID = 1L;
    /**
     * Returns the highest product-structure sequence within one subsystem, or null when the
     * subsystem has no rows.
     */
    public static String hqlSPRODUCTOESTRUCTURA="SELECT max(t.pk.sproductoestructura) FROM com.torravio.hb.persistence.prod.Taccountstructureproduct t where t.pk.csubsistema =:csubsistema";
    public boolean indi=true;

    @Override
    public Detail executeNormal(Detail pDetail) throws Exception {

     Table tabla=pDetail.findTableByName("TPRODUCTOESTRUCTURACUENTA");
        Integer numero=0;
        Map<Map<String, Object>, Integer> numeros = new HashMap<Map<String, Object>, Integer>();
        for(Record rec:tabla.getRecords()){
            // A present, non-empty value is kept, and only missing or empty sequences are
            // generated.
            if((rec.findFieldByName("SPRODUCTOESTRUCTURA").getValue()!=null) && (rec.findFieldByName("SPRODUCTOESTRUCTURA").getStringValue().compareTo("")!=0))
                continue;
            Field csubsistema=rec.findFieldByName("CSUBSISTEMA");
            Map<String,Object> parameters=new HashMap<String,Object>();
            parameters.put("csubsistema",BeanManager.convertObject(csubsistema.getValue(),String.class));
            Object secuencia;
            // A counter of zero means the subsystem has not been seen in this call, which triggers
            // the database read below.
            numero = numeros.getOrDefault(parameters, 0);
            if(numero==0){
                UtilHB utilHB=new UtilHB();
                utilHB.setSentence(hqlSPRODUCTOESTRUCTURA);
                utilHB.setParametersValue(parameters);
                utilHB.setReadonly(true);
                secuencia=utilHB.getObject();
                if(secuencia!=null) {
                numero = (Integer) secuencia;
                    indi=false;
                    }
            }
            // Example: for a subsystem whose stored maximum is 2, two new records get 3 and then
            // 4, and the map ends up holding 4 for that subsystem.
            numero+=1;
            numeros.put(parameters, numero);
            rec.findFieldByName("SPRODUCTOESTRUCTURA").setValue(numero);
             }
        return  pDetail;
    }

    @Override
    public Detail executeReverse(Detail pDetail) throws Exception {
     return null;
    }
}
