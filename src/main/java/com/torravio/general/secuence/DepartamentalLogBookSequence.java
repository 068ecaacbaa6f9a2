/*
 * Numbers TBITACORADEPARTAMENTAL records with an empty SBITACORADEPARAMENTAL, counting separately
 * for each department. The first record of a department continues from the largest
 * sbitacoradeparamental stored for it. Later records of that department take successive values
 * from a map kept for the call. A Detail without this table passes through unchanged, and the
 * reverse pass does nothing.
 */
package com.torravio.general.secuence;

import com.torravio.common.hb.UtilHB;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;
import com.torravio.processor.maintenance.MaintenanceCommand;

import java.util.HashMap;
import java.util.Map;

public class DepartamentalLogBookSequence extends MaintenanceCommand {

	public final static String SQL_LOGBOOK = "SELECT max(t.pk.sbitacoradeparamental) FROM com.torravio.hb.persistence.gene.Tdepartamentallogbook t WHERE t.pk.cdepartamento = :cdepartamento";

	private boolean indi = true;

	@Override
	public Detail executeNormal(Detail pDetail) throws Exception {
      Table tabla=pDetail.findTableByName("TBITACORADEPARTAMENTAL");
      // When the Detail does not contain this table, the command does nothing.
      if(tabla!=null){
       Integer secuencia=0;
       Map<Map<String, Object>, Integer> secuencias = new HashMap<Map<String, Object>, Integer>();
       for(Record rec:tabla.getRecords()){
    	   // Tests the string form of the field, so both null and an empty string mark a record as
    	   // unnumbered.
    	   if(rec.findFieldByName("SBITACORADEPARAMENTAL").getStringValue()==null||
    	      rec.findFieldByName("SBITACORADEPARAMENTAL").getStringValue().compareTo("")==0){
    		   // Integer.parseInt throws NumberFormatException if CDEPARTAMENTO is not a plain
    		   // integer.
    		   Integer cdepartamento=Integer.parseInt(rec.findFieldByName("CDEPARTAMENTO").getStringValue());
    	            Map<String, Object> parameters = new HashMap<String, Object>();
    	            parameters.put("cdepartamento", cdepartamento);

    	            // A department not yet seen gives 0 and triggers the query.
    	            secuencia = secuencias.getOrDefault(parameters, 0);
    	            if (secuencia == 0) {
    	                UtilHB utilHB = new UtilHB();
    	                utilHB.setSentence(SQL_LOGBOOK);
    	                utilHB.setParametersValue(parameters);
    	                utilHB.setReadonly(true);
    	                Object ultimaSecuencia = utilHB.getObject();
    	                if (ultimaSecuencia != null) {
    	                        // The stored sbitacoradeparamental must be an Integer for this
    	                        // cast.
    	                        secuencia = (Integer) ultimaSecuencia;
    	                        indi = false;
    	                }
    	            }
                // Example: a stored maximum of 5 for department 12 gives two new entries 6 and 7;
                // another department counts independently.
                secuencia++;
                secuencias.put(parameters, secuencia);
                rec.findFieldByName("SBITACORADEPARAMENTAL").setValue(secuencia);
    	   }
       }
      }
		return pDetail;
	}

	@Override
	public Detail executeReverse(Detail pDetail) throws Exception {

		return pDetail;
	}

}
