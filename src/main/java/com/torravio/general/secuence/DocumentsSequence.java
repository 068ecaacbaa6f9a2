/*
 * Numbers a maintenance Detail by reading the next value of a database sequence whose name is
 * built from the detail's subsystem, transaction and version. executeNormal copies those keys into
 * the public fields, calls nextValueDocument, and writes the number into the DOCUMENTO field;
 * executeReverse returns the detail untouched.
 */
package com.torravio.general.secuence;

import com.torravio.common.BeanManager;
import com.torravio.common.Helper;
import com.torravio.dto.management.Detail;
import com.torravio.processor.maintenance.MaintenanceCommand;

import org.hibernate.SQLQuery;

/**
 * Secuencia para documentos
 * 
 */
public class DocumentsSequence extends MaintenanceCommand {
    

    private static final long serialVersionUID = 1L;
        public String subsistema = "";
        public String transaccion = "";
        public String version = "";
		public Integer numero=0;

		/**
		 * @param pDetail
		 * @return Detail
		 * @exception Exception
		 * 
		 */
		public Detail executeNormal(Detail pDetail) throws Exception {
			this.subsistema = pDetail.getSubsystem();
			this.transaccion = pDetail.getTransaction();
			this.version = pDetail.getVersion();
			// The fields keep the keys and number of the most recent call.
			this.numero = nextValueDocument(subsistema, transaccion, version);
			pDetail.findFieldByName("DOCUMENTO").setValue(this.numero);
			return pDetail;
		}

    /**
     * 
     * @param pSubsistema
     * @param pTransaccion
     * @param pVersion
     * @return Integer
     * @throws Exception
     */
    private Integer nextValueDocument(String pSubsistema, String pTransaccion, String pVersion)
            throws Exception {
        // For subsystem "01", transaction "0002" and version "01" the name is strn01000201.
        String nombreSecuencia = "strn" + pSubsistema + pTransaccion + pVersion;
        // The name is concatenated into the SQL, so only letters, digits, underscore, dollar and
        // hash pass; anything else throws before a query is built.
        if (!nombreSecuencia.matches("[A-Za-z0-9_$#]+")) {
            throw new IllegalArgumentException("Nombre de secuencia no valido");
        }
        String sql = "select " + nombreSecuencia + ".nextval from dual";
        Integer numeroSecuencia = 0;

        SQLQuery query = Helper.createSQLQuery(sql);
        Object numero = query.uniqueResult();
        // A null result leaves the returned number at 0.
        if (numero != null)
            numeroSecuencia = (Integer) BeanManager.convertObject(numero, Integer.class);

        return numeroSecuencia;
    }

    /**
     * 
     * @param pDetail
     * @return Detail
     * @throws Exception
     */
    public Detail executeReverse(Detail pDetail) throws Exception {

        return pDetail;
    }
}
