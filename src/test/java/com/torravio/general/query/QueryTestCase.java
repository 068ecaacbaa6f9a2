package com.torravio.general.query;

import java.util.StringJoiner;

import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Record;
import com.torravio.general.JobTestCase;

/** Base of the query job tests: runs a query and reads one column of a result table. */
public abstract class QueryTestCase extends JobTestCase {

	/**
	 * The fhasta of current rows in these fixtures. Rows dated '2020-01-01' are the expired ones.
	 */
	protected static final String E = "'2999-12-31'";

	/** Runs the job on the request; the values of column col of the table of that alias, joined by ",", then "+" when more pages follow. */
	protected static String rows(String job, String xml, String alias, String col) throws Exception {
		// Job names are relative to com.torravio.general, as in "query.FlowInstance".
		return column((Detail) run("com.torravio.general." + job, detail(xml)), alias, col);
	}

	/**
	 * Like rows, but on a Detail already run. Returns an empty string when the table has no
	 * records.
	 */
	protected static String column(Detail d, String alias, String col) {
		StringJoiner s = new StringJoiner(",");
		// The table is copied into an empty Detail so that toXml holds only this table, and a mas
		// flag on another table cannot add the "+".
		Detail only = new Detail();
		only.addTable(d.findTableByAlias(alias));
		for (Record r : only.getTables().get(0).getRecords())
			s.add(r.findFieldByName(col).getStringValue());
		// "+" stands for mas="1", the mark that later pages exist. Last pages end without it.
		return s + (only.toXml().contains("mas=\"1\"") ? "+" : "");
	}

	/** Flows of company 2: solicitudes with an amount (I1 loan, I2 term, I3 demand deposits), I4 without one, I5 finished,
	 * I6 for AUT2; overdraft flows visOverdraft1 (AUT1) and visOverdraft2 (AUT2). Company 3: I7 (loan) and visOverdraft3, both AUT1. */
	protected static final String FLOWS = "INSERT INTO TSUBSISTEMATRANSACCIONES(CIDIOMA,CSUBSISTEMA,CTRANSACCION,VERSIONTRANSACCION,FHASTA)"
			+ " VALUES('ES','06','2001','01'," + E + "),('EN','06','2001','01'," + E + "),('ES','04','4050','01'," + E + ");"
			+ "INSERT INTO TINSTANCIAFLUJO VALUES('I1','M1',0),('I2','M2',0),('I3','M3',0),('I4','M4',0),('I5','M5',1),('I6','M6',0),"
			+ "('visOverdraft1','M7',0),('visOverdraft2','M8',0);"
			+ "INSERT INTO TLOGMENSAJES VALUES('M1',2,'06','2001','U1','2026-12-01'),('M2',2,'06','2001','U2','2026-12-03'),"
			+ "('M3',2,'06','2001','U1','2026-12-02'),('M4',2,'06','2001','U1','2026-12-04'),('M5',2,'06','2001','U1','2026-12-05'),"
			+ "('M6',2,'06','2001','U1','2026-12-06'),('M7',2,'04','4050','U3','2026-11-30'),('M8',2,'04','4050','U3','2026-12-08');"
			+ "INSERT INTO TSOLICITUD VALUES(101,1,2," + E + ",'ANA','M1'),(102,1,2," + E + ",'EVA','M2'),(103,1,2," + E + ",'LUIS','M3'),"
			+ "(104,1,2," + E + ",'SIN MONTO','M4'),(105,1,2," + E + ",'FIN','M5'),(106,1,2," + E + ",'JOSE','M6');"
			+ "INSERT INTO TSOLICITUDCOLOCACIONES VALUES(101,1,2," + E + ",5000),(105,1,2," + E + ",10),(106,1,2," + E + ",20);"
			+ "INSERT INTO TSOLICITUDPLAZO VALUES(102,1,2," + E + ",1200.5);"
			+ "INSERT INTO TSOLICITUDVISTA VALUES(103,1,2," + E + ",100,50,NULL);"
			+ "INSERT INTO TCUENTA(CCUENTA,CPERSONA_COMPANIA,FHASTA,NOMBRECUENTA) VALUES('777',2," + E + ",'SOBREGIRO');"
			+ "INSERT INTO TAUTORIZACIONFLUJO(SAUTORIZACIONFLUJO,NOMBREINSTANCIA,CCUENTA,MONTOAUTORIZACION,CUSUARIO_AUTORIZA)"
			+ " VALUES(1,'I1',NULL,NULL,'AUT1'),(2,'I2',NULL,NULL,'AUT1'),(3,'I3',NULL,NULL,'AUT1'),(4,'I4',NULL,NULL,'AUT1'),"
			+ "(5,'I5',NULL,NULL,'AUT1'),(6,'I6',NULL,NULL,'AUT2'),(7,'visOverdraft1','777',300,'AUT1'),(8,'visOverdraft2','888',400,'AUT2'),"
			+ "(9,'I7',NULL,NULL,'AUT1'),(10,'visOverdraft3','999',50,'AUT1');"
			+ "INSERT INTO TINSTANCIAFLUJO VALUES('I7','M9',0),('visOverdraft3','M10',0);"
			+ "INSERT INTO TLOGMENSAJES VALUES('M9',3,'06','2001','U1','2026-12-07'),('M10',3,'04','4050','U3','2026-12-09');"
			+ "INSERT INTO TSOLICITUD VALUES(107,1,3," + E + ",'TRES','M9');"
			+ "INSERT INTO TSOLICITUDCOLOCACIONES VALUES(107,1,3," + E + ",700)";
}
