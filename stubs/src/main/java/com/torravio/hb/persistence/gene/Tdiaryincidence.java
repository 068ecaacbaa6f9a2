// Stand-in for the Torravio core: entity of TINCIDENCIASAGENDA (diary incidences).
package com.torravio.hb.persistence.gene;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import org.apache.commons.lang.SerializationUtils;

@Entity
@Table(name = "TINCIDENCIASAGENDA")
public class Tdiaryincidence implements Serializable {

	@EmbeddedId
	private TdiaryincidenceKey pk;
	private Timestamp ffin;
	private String asunto;
	private String descripcion;
	private Timestamp fseguimiento;

	public Tdiaryincidence() {
	}

	public TdiaryincidenceKey getPk() {
		return pk;
	}

	public void setFfin(Timestamp ffin) {
		this.ffin = ffin;
	}

	public void setAsunto(String asunto) {
		this.asunto = asunto;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public void setFseguimiento(Timestamp fseguimiento) {
		this.fseguimiento = fseguimiento;
	}

	/** A copy with its own key: changing the copy's key leaves this row untouched. */
	public Object cloneMe() {
		return SerializationUtils.clone(this);
	}
}
