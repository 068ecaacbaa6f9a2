// Stand-in for the Torravio core: the message lot detail entity (TLOTEMENSAJESDETALLE).
package com.torravio.hb.persistence.lote;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TLOTEMENSAJESDETALLE")
public class Tmessagelotedetail {
	@EmbeddedId
	private TmessagelotedetailKey pk;
	private String codigoresultado;
	private String textoerror;

	public String getCodigoresultado() {
		return codigoresultado;
	}

	public void setCodigoresultado(String codigoresultado) {
		this.codigoresultado = codigoresultado;
	}

	public void setTextoerror(String textoerror) {
		this.textoerror = textoerror;
	}
}
