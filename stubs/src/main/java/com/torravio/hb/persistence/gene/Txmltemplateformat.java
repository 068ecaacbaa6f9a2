// Stand-in for the Torravio core: entity of TFORMATOPLANTILLAXML (XML templates of transactions).
package com.torravio.hb.persistence.gene;

import java.sql.Blob;
import java.sql.Clob;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TFORMATOPLANTILLAXML")
public class Txmltemplateformat {

	@EmbeddedId
	private TxmltemplateformatKey pk;
	private Blob plantilla;
	private Clob fuentexml;
	private String cusuario;

	public Txmltemplateformat() {
	}

	public void setPk(TxmltemplateformatKey pk) {
		this.pk = pk;
	}

	public void setPlantilla(Blob plantilla) {
		this.plantilla = plantilla;
	}

	public void setFuentexml(Clob fuentexml) {
		this.fuentexml = fuentexml;
	}

	public void setCusuario(String cusuario) {
		this.cusuario = cusuario;
	}
}
