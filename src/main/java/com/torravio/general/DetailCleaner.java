package com.torravio.general;

import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Table;

/** Clase que limpia un Detail eliminando los registros vacios
 */
public class DetailCleaner {

 /**
  * Elimina en el <code>Detail</code> indicado, todos los registros
  * vacios en las tablas donde se presenta el detalle transaccional
  * @param detail Detalle transaccional 
  * @throws Exception 
  */
 public void cleanTables(Detail detail)
  throws Exception {
  for (Table t : detail.getTables())
   t.clearEmptyRecords();
 }
}
