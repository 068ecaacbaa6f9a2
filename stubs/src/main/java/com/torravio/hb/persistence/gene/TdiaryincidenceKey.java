// Stand-in for the Torravio core: key of TINCIDENCIASAGENDA (diary incidences).
package com.torravio.hb.persistence.gene;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TdiaryincidenceKey extends EntityKey {

	private String cidioma;
	private String cusuario;
	private Long cpersona;
	private Long cincidenciaagenda;
	private Timestamp fhasta;

	public TdiaryincidenceKey() {
	}

	public TdiaryincidenceKey(String cidioma, String cusuario, Long cpersona, Long cincidenciaagenda, Timestamp fhasta) {
		this.cidioma = cidioma;
		this.cusuario = cusuario;
		this.cpersona = cpersona;
		this.cincidenciaagenda = cincidenciaagenda;
		this.fhasta = fhasta;
	}

	public void setCusuario(String cusuario) {
		this.cusuario = cusuario;
	}

	public void setCincidenciaagenda(Long cincidenciaagenda) {
		this.cincidenciaagenda = cincidenciaagenda;
	}
}
