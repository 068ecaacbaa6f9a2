// Stand-in for the Torravio core: the message lot entity (TLOTEMENSAJES).
package com.torravio.hb.persistence.lote;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TLOTEMENSAJES")
public class Tmessagelote {
	@EmbeddedId
	private TmessageloteKey pk;
	private Integer numeroerroresproceso;
	private String estatus;

	public void setNumeroerroresproceso(Integer numeroerroresproceso) {
		this.numeroerroresproceso = numeroerroresproceso;
	}

	public void setEstatus(String estatus) {
		this.estatus = estatus;
	}
}
