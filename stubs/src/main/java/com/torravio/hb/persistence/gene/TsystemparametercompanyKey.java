// Stand-in for the Torravio core: key of TCOMPANIAPARAMETROSSISTEMA (system parameters per company).
package com.torravio.hb.persistence.gene;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TsystemparametercompanyKey implements Serializable {

	private Integer cpersona_compania;
	private String cparametrosistema;
	private Timestamp fhasta;

	public TsystemparametercompanyKey() {
	}

	public TsystemparametercompanyKey(Integer cpersona_compania, String cparametrosistema, Timestamp fhasta) {
		this.cpersona_compania = cpersona_compania;
		this.cparametrosistema = cparametrosistema;
		this.fhasta = fhasta;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TsystemparametercompanyKey)) {
			return false;
		}
		TsystemparametercompanyKey k = (TsystemparametercompanyKey) o;
		return Objects.equals(cpersona_compania, k.cpersona_compania)
				&& Objects.equals(cparametrosistema, k.cparametrosistema)
				&& Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cpersona_compania, cparametrosistema, fhasta);
	}
}
