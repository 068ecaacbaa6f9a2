// Stand-in for the Torravio core: the key of the message lot entity (TLOTEMENSAJES).
package com.torravio.hb.persistence.lote;

import java.io.Serializable;
import java.sql.Date;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TmessageloteKey implements Serializable {
	private Date fechalote;
	private Integer numerolote;

	public TmessageloteKey() {
	}

	public TmessageloteKey(Date fechalote, Integer numerolote) {
		this.fechalote = fechalote;
		this.numerolote = numerolote;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TmessageloteKey k &&
				Objects.equals(fechalote, k.fechalote) &&
				Objects.equals(numerolote, k.numerolote);
	}

	@Override
	public int hashCode() {
		return Objects.hash(fechalote, numerolote);
	}
}
