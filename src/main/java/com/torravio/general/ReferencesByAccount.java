/*
 * Admits one holder per account reference at a time: execute records a string in a lazily created
 * static map and returns true only if it was absent. removeReference drops the entry and wakes
 * threads parked in lockMap on the stored object.
 */
package com.torravio.general;

import com.torravio.common.logger.TorravioLogger;

import java.util.HashMap;
import java.util.Map;

/** Clase para controlar la ejecucion de transacciones con el mismo numero de cuenta.
 */
public final class ReferencesByAccount {

 private static Map<String, Object> referencias = null;
 
 private ReferencesByAccount() {
 }
 
 private static synchronized boolean validateReference(String referencia) {
   if (referencias==null )
    referencias = new HashMap<String, Object>();
   
  // For example, the first "123" returns true and stores "123" under itself; a later "123" returns
  // false until it is removed.
  boolean isExecute =(!referencias.containsKey(referencia));
  if (isExecute)
      referencias.put(referencia, referencia);
  return isExecute;
 } 
 
 public static synchronized Object obtainObjectReference(String reference) {
  Object obj=null;
  if (referencias != null)
    obj = referencias.get(reference); 
   return obj;
} 
 
 public static void lockMap (Object obj) throws  InterruptedException  {
  synchronized(obj) {
      // Waits at most 200000 ms, so a waiter resumes even without a notify.
      obj.wait(200000);
  }
 }
 
 public static void freeMap (Object obj) throws  InterruptedException  {
  synchronized(obj) {
      obj.notifyAll();
  }
 }
 
 
 public static boolean execute(String referencia) {
  synchronized(ReferencesByAccount.class){
   return validateReference(referencia);
  }
 }
 
 public static synchronized void removeReference(String reference)  {
  if (referencias!=null) {
  // Waiters must lock this same stored instance; for an absent key it is null, freeMap then throws
  // NullPointerException, and the catch only logs.
  Object obj = ReferencesByAccount.obtainObjectReference(reference);
   try {
    referencias.remove(reference);
    freeMap(obj);
   }catch(Exception e) {
  
    TorravioLogger.getLogger().info("No existe bloqueo");
  }
  }
 }
 
 public static synchronized void cleanReference() {
  if (referencias != null)
   referencias.clear();
 }
 
}
