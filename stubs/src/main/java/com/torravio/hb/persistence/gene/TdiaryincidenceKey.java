// Stand-in for the Torravio core: key of TINCIDENCIASAGENDA (diary incidences).
package com.torravio.hb.persistence.gene;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TdiaryincidenceKey implements Serializable {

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

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TdiaryincidenceKey)) {
			return false;
		}
		TdiaryincidenceKey k = (TdiaryincidenceKey) o;
		return Objects.equals(cidioma, k.cidioma)
				&& Objects.equals(cusuario, k.cusuario)
				&& Objects.equals(cpersona, k.cpersona)
				&& Objects.equals(cincidenciaagenda, k.cincidenciaagenda)
				&& Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cidioma, cusuario, cpersona, cincidenciaagenda, fhasta);
	}
}
