/*
 * Reverses an earlier transaction identified by the MENSAJE_RVS field. executeNormal looks up the
 * original daily transaction record and rejects one already flagged as reversed. It copies the
 * original subsystem, transaction and version onto the incoming detail, sets the reverse flag, and
 * runs the detail through MaintenanceProcessor. If a routed-transaction record exists for the same
 * message and channel, its destination frame is parsed and set as the request origin before
 * processing. The original record is marked reversed and saved only after processing returns.
 */
package com.torravio.general.common;

import com.torravio.common.Helper;
import com.torravio.common.RequestData;
import com.torravio.common.exception.TorravioException;
import com.torravio.common.hb.UtilHB;
import com.torravio.common.helper.XMLParser;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Field;
import com.torravio.dto.management.Table;
import com.torravio.hb.persistence.uci.TTransactionsByDay;
import com.torravio.hb.persistence.uci.Troutedtransactions;
import com.torravio.processor.maintenance.MaintenanceCommand;
import com.torravio.processor.maintenance.MaintenanceProcessor;

import java.sql.Clob;

import org.apache.commons.lang.StringUtils;

public class TransactionReverse extends MaintenanceCommand {

    /**
     * Selects the daily transaction whose primary key equals the message id to be reversed.
     */
    private static String HQL = "from com.torravio.hb.persistence.uci.TTransactionsByDay T where T.pk=:vNumeroMensaje ";

    /**
     * Matches a routed transaction by the id and channel parts of its composite key.
     */
    private static final String HQL_TRANSACCIONESRUTEADAS = "FROM Troutedtransactions trt where trt.pk.idtransaccion=:id and trt.pk.ccanal=:canal";

    public Detail executeNormal(Detail pDetail) throws Exception {

        /*
         * Obtengo el ID de la Transaccion por reversar
         */
        Field campo = pDetail.findFieldByName("MENSAJE_RVS");
        // Throws VAL-001 when MENSAJE_RVS is absent, null or blank, so the code after this line
        // always has a non-blank message id.
        String mensajeRvs = getFieldValue(pDetail, "MENSAJE_RVS");
        pDetail.setMessageIdReverse(mensajeRvs);
        if (campo != null) {
            pDetail.setMessageidreverse(campo.getValue().toString());
            //Obtengo la transaccion
            TTransactionsByDay tTransactionsByDay = getTransactionsByDay(campo.getValue()
                    .toString());
            if (tTransactionsByDay == null) {
                throw new TorravioException("GEN050", "REGISTRO CON REFERENCIA {0} NO ENCONTRADA",
                        new Object[] { campo.getValue().toString() });
            }
            // A reversal flag of "1" means the record was already reversed, so a second reversal
            // is rejected with GEN048.
            if ("1".equals(tTransactionsByDay.getReverso())) {
                throw new TorravioException("GEN048", "TRANSACCION CON REFERENCIA {0} YA FUE REVERSADA",
                        new Object[] { campo.getValue().toString() });
            }
            // The detail is retargeted to the original transaction's subsystem, transaction and
            // version and flagged as a reverse before it is processed.
            pDetail.setSubsystem(tTransactionsByDay.getCsubsistema());
            pDetail.setTransaction(tTransactionsByDay.getCtransaccion());
            pDetail.setVersion(tTransactionsByDay.getVersiontransaccion());
            pDetail.setReverse("1");

            Table tabla = pDetail.findTableByName("TUCITRANSACCIONESDIA");
            tabla.setReadonly(true);
            
            // Si la transaccion fue ruteada, su trama destino se fija como origen
            UtilHB utilHB=new UtilHB();
            // The lookup uses the validated message id and the channel of the incoming detail.
            utilHB.setSentence(HQL_TRANSACCIONESRUTEADAS);
            utilHB.setString("id", mensajeRvs);
            utilHB.setString("canal", pDetail.getChannel());
            Troutedtransactions troutedtransactions=(Troutedtransactions)utilHB.getObject();
            if(troutedtransactions!=null){
            	Clob clob=troutedtransactions.getTrama_destino();
            	// The whole CLOB is read: getSubString positions start at 1, and the long length
            	// is narrowed to int.
            	Integer tamano=(int) clob.length();
            	String detailorigen=clob.getSubString(1, tamano);
            	Detail detail=new Detail(new XMLParser(detailorigen));
            	// The parsed destination frame becomes the request origin for the processing that
            	// follows.
            	RequestData.setOrigin(detail);
            }

            // Processing runs before the record is flagged, so an exception here leaves the
            // original record unmarked and open to another reversal attempt.
            MaintenanceProcessor mp = new MaintenanceProcessor();
            mp.process(pDetail);

            //Marcar la transaccion como Reversada.
            tTransactionsByDay.setReverso("1");
            Helper.update(tTransactionsByDay);
            return pDetail;
        } else {
            throw new TorravioException("GEN046", "SELECCIONE UNA TRANSACCION PARA REALIZAR EL REVERSO", new Object[0]);
        }

    }

    private TTransactionsByDay getTransactionsByDay(String pMessage) throws Exception {
        UtilHB utilHB = new UtilHB();
        utilHB.setSentence(HQL);//Obtengo con el id de la transaccion a Reversar abajo en especifico datos de la transaccion
        utilHB.setString("vNumeroMensaje", pMessage);
        TTransactionsByDay tTransactionsByDay = (TTransactionsByDay) utilHB.getObject();
        if (tTransactionsByDay == null) {
            throw new TorravioException("GEN047", "TRANSACCION PARA REVERSAR NO LOCALIZADA", new Object[0]);
        }
        return tTransactionsByDay;
    }

    /**
     * Reversing this command does nothing and returns the detail unchanged.
     */
    public Detail executeReverse(Detail pDetail) throws Exception {
        return pDetail;
    }

    private static String getFieldValue(Detail pDetail, String fieldName) {
        return getFieldValue(pDetail, fieldName, true);
    }

    /**
     * Returns the field's string value only when the field exists, its value is non-null and its
     * string form is not blank. Otherwise it throws VAL-001, or returns an empty string when
     * throwException is false.
     */
    private static String getFieldValue(Detail pDetail, String fieldName, boolean throwException) {
        Field field = pDetail.findFieldByName(fieldName);

        if ((field != null) && (field.getValue() != null)
                && (!StringUtils.isBlank(field.getStringValue()))) {
            return field.getStringValue();
        }

        if (throwException) {

            throw new TorravioException("VAL-001", "CAMPO DE CONTROL " + fieldName + " NO ENCONTRADO",
                    new Object[0]);
        }

        return "";
    }

}
