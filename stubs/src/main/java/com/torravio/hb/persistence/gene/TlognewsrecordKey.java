// Stand-in for the Torravio core: key of TLOGREGISTRONOVEDADES (news record log).
package com.torravio.hb.persistence.gene;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TlognewsrecordKey implements Serializable {

	private Long cregistronovedad;
	private Timestamp fhasta;

	public TlognewsrecordKey() {
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TlognewsrecordKey)) {
			return false;
		}
		TlognewsrecordKey k = (TlognewsrecordKey) o;
		return Objects.equals(cregistronovedad, k.cregistronovedad)
				&& Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cregistronovedad, fhasta);
	}
}
