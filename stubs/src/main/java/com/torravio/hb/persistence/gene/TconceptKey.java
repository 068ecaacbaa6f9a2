// Stand-in for the Torravio core: key of TCONCEPTOS (concepts).
package com.torravio.hb.persistence.gene;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TconceptKey implements Serializable {

	private String cconcepto;
	private String cidioma;
	private Timestamp fhasta;

	public TconceptKey() {
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TconceptKey)) {
			return false;
		}
		TconceptKey k = (TconceptKey) o;
		return Objects.equals(cconcepto, k.cconcepto)
				&& Objects.equals(cidioma, k.cidioma)
				&& Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cconcepto, cidioma, fhasta);
	}
}
