// Stand-in for the Torravio core: key of TMONEDAS (currencies).
package com.torravio.hb.persistence.gene;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TcurrencyKey implements Serializable {

	private String cmoneda;
	private Timestamp fhasta;

	public TcurrencyKey() {
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TcurrencyKey)) {
			return false;
		}
		TcurrencyKey k = (TcurrencyKey) o;
		return Objects.equals(cmoneda, k.cmoneda)
				&& Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cmoneda, fhasta);
	}
}
