package com.torravio.general;

import com.torravio.common.exception.TorravioException;
import com.torravio.dto.management.Detail;
import com.torravio.processor.maintenance.MaintenanceCommand;

/** Clase que verifica si un <code>Detail</code> esta vacio
 */
 public class VerifyDetailChanges extends MaintenanceCommand {
 private static final long serialVersionUID = 1L;

 /**
  * Verifica que un <code>Detail</code> no este vacio
  * @param detail Detalle transaccional a ser verificado
  * @return Detail Detalle transaccional NORMAL
  */
 @Override
 public Detail executeNormal(Detail detail) throws Exception {
 
  int tablas = detail.getTablesCount();
   if (tablas == 0)
  throw new TorravioException("GEN100",
    "Mantenimiento no enviado, no hay cambios registrados para mantener",
    new Object[]{});
  return detail;
 }

 /** Devuelve el <code>Detail</code> sin cambios
  * @param detail Detalle Transaccional
  * @return Detail detail Detalle Transaccional REVERSADO
  */
 @Override
 public Detail executeReverse(Detail detail) throws Exception {
  return detail;
 }
}
