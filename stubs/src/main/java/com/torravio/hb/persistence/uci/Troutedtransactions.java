// Stand-in for the Torravio core: transaction routed by UCI entity.
package com.torravio.hb.persistence.uci;

import java.sql.Clob;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TUCITRANSACCIONESRUTEADAS")
public class Troutedtransactions {

	@EmbeddedId
	private TroutedtransactionsKey pk;
	private String cresultado_copia;
	private Integer tiempocopia;
	private String textoerror_copia, idtransaccion_copia, ccanal_copia;
	private Clob trama_copia, trama_destino;
	private String cresultado_destino;

	public Troutedtransactions() {
	}

	public Troutedtransactions(TroutedtransactionsKey pk) {
		this.pk = pk;
	}

	public void setCresultado_copia(String cresultado_copia) { this.cresultado_copia = cresultado_copia; }

	public void setTiempocopia(Integer tiempocopia) { this.tiempocopia = tiempocopia; }

	public void setTextoerror_copia(String textoerror_copia) { this.textoerror_copia = textoerror_copia; }

	public void setIdtransaccion_copia(String idtransaccion_copia) { this.idtransaccion_copia = idtransaccion_copia; }

	public void setCcanal_copia(String ccanal_copia) { this.ccanal_copia = ccanal_copia; }

	public void setTrama_copia(Clob trama_copia) { this.trama_copia = trama_copia; }

	public Clob getTrama_destino() { return trama_destino; }

	public void setTrama_destino(Clob trama_destino) { this.trama_destino = trama_destino; }

	public void setCresultado_destino(String cresultado_destino) { this.cresultado_destino = cresultado_destino; }
}
