// Stand-in for the Torravio core: the key of the loan solicitude guarantee entity (TSOLICITUDGARANTIAS).
package com.torravio.hb.persistence.soli.loan;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TguaranteesolicitudeKey implements Serializable {
	private Long csolicitud;
	private Integer ssolicitudgarantia;

	@Override
	public boolean equals(Object o) {
		return o instanceof TguaranteesolicitudeKey k &&
				Objects.equals(csolicitud, k.csolicitud) &&
				Objects.equals(ssolicitudgarantia, k.ssolicitudgarantia);
	}

	@Override
	public int hashCode() {
		return Objects.hash(csolicitud, ssolicitudgarantia);
	}
}
