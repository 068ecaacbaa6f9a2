// Stand-in for the Torravio core: key of TCONSULTAREPORTEPARAMETROS (report query parameters).
package com.torravio.hb.persistence.gene;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TparametersreportconsultationKey implements Serializable {

	private Integer cpersona_compania;
	private Timestamp fhasta;

	public TparametersreportconsultationKey() {
	}

	public TparametersreportconsultationKey(Integer cpersona_compania, Timestamp fhasta) {
		this.cpersona_compania = cpersona_compania;
		this.fhasta = fhasta;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TparametersreportconsultationKey)) {
			return false;
		}
		TparametersreportconsultationKey k = (TparametersreportconsultationKey) o;
		return Objects.equals(cpersona_compania, k.cpersona_compania)
				&& Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cpersona_compania, fhasta);
	}
}
