/*
 * Assigns SECUENCIA to the TREPESTRUCTURACAMPOS records that lack it, and numbers them separately
 * for each CESTRUCTURA. Each structure's stored maximum is read once, and later records of the
 * same structure continue from an in-memory counter. A Detail without that table passes through
 * untouched.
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

public class StructureFieldsSequence extends MaintenanceCommand 
{
  public static final String HQL_STRUCTUREFIELDS = "SELECT max(t.pk.secuencia) FROM com.torravio.hb.persistence.rep.Trepfieldstructure t WHERE t.pk.cestructura = :cestructura";
  public boolean indi=true;
  
  public Detail executeNormal(Detail pDetail)
    throws Exception
  {
    Table tabla = pDetail.findTableByName("TREPESTRUCTURACAMPOS");
    Integer numero = 0;
    Map<Map<String, Object>, Integer> numeros = new HashMap<Map<String, Object>, Integer>();
    if (tabla != null) {
      for (Record rec : tabla.getRecords()) {
        // The value is turned into a String before the empty check, so a numeric sequence also
        // counts as present and is kept.
        if (((rec.findFieldByName("SECUENCIA").getValue() != null) && (((String)BeanManager.convertObject(rec.findFieldByName(
          "SECUENCIA").getValue(), String.class)).compareTo("") != 0)))
        {
          continue;
        }

        Field cestructura = rec.findFieldByName("CESTRUCTURA");
        Map<String, Object> parameters = new HashMap<String, Object>();
        // The structure code is bound as a String. This one-entry map is also the counter key, and
        // it is equal for records with the same code.
        parameters.put("cestructura", BeanManager.convertObject(cestructura.getValue(), String.class));

        Object secuencia = null;
        numero = numeros.getOrDefault(parameters, 0);
        if (numero == 0) {
          UtilHB utilHB = new UtilHB();
          utilHB.setSentence(HQL_STRUCTUREFIELDS);
          utilHB.setParametersValue(parameters);
          utilHB.setReadonly(true);
          secuencia = utilHB.getObject();
          if (secuencia != null) {
            // The maximum is converted rather than cast, so the numeric type the query returns
            // ends up as an Integer.
            numero = (Integer)BeanManager.convertObject(secuencia, Integer.class);
            this.indi = false;
          }
        }

        // Example: a structure stored up to 7 gives 8, 9 and 10 to three new fields, while a
        // structure with no rows starts at 1.
        numero++;
        numeros.put(parameters, numero);

        rec.findFieldByName("SECUENCIA").setValue(numero);
      }
    }

    return pDetail;
  }

  @Override
  public Detail executeReverse(Detail pDetail)
    throws Exception
  {
    return pDetail;
  }
}
